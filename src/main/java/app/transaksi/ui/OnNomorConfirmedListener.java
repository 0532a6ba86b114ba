/*
 * Callback a host implements to receive a confirmed destination number together with its
 * operators.
 */
package app.transaksi.ui;

import com.m23.cashpoin3.models.objects.OperatorModel;

import java.util.ArrayList;

public interface OnNomorConfirmedListener
{
	void onNomorConfirmed(String nomorTujuan, ArrayList<OperatorModel> operators);
}
