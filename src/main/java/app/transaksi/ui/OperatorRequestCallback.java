/*
 * Receives the JSON responses of two PilihProdukFragment requests and picks the handling by
 * requestType. Type 0 parses the operator lookup, stores the first operator on the fragment and
 * then asks it to load products. Any other type parses the products for that operator, gives them
 * to the fragment's adapter and posts a ProductRunnable to the UI thread. Parse failures are
 * reported to CrashReporter, logged and shown in an error alert.
 */
package app.transaksi.ui;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.responses.OperatorsResponse;
import com.m23.cashpoin3.models.responses.ProdukByOperatorResponse;
import com.m23.cashpoin3.utils.AppUtils;
import app.alert.AlertDialogHelper;
import crash.CrashReporter;
import listener.ResponseListener;

import org.json.JSONObject;

public final class OperatorRequestCallback implements ResponseListener
{
	public final int requestType;
	public final PilihProdukFragment owner;

	public OperatorRequestCallback(PilihProdukFragment owner, int requestType)
	{
		this.requestType = requestType;
		this.owner = owner;
	}

	@Override
	public final Boolean onErrorResponse(VolleyError volleyError)
	{
		// Errors get no handling here; each request type returns FALSE.
		switch (this.requestType)
		{
			case 0:
			{
				return Boolean.FALSE;
			}
			default:
			{
				return Boolean.FALSE;
			}
		}
	}

	@Override
	public final void onResponse(JSONObject jsonObject)
	{
		int requestType = this.requestType;
		PilihProdukFragment owner = this.owner;
		switch (requestType)
		{
			case 0:
			{
				try
				{
                    OperatorsResponse operatorsResponse = new OperatorsResponse(jsonObject, owner.context);
                    // success is unboxed here, so a null flag throws and lands in the catch below.
                    if ((Boolean) operatorsResponse.success)
                    {
                        // The operator must be set before loadProduk, because the product response
                        // later passes owner.operator to the adapter. An empty operators list
                        // makes get(0) throw and ends in the generic error alert.
                        owner.operator = (OperatorModel) operatorsResponse.operators.get(0);
                        owner.loadProduk();
                    }
                    else
                    {
                        new AlertDialogHelper(owner.context, R.drawable.alert_image, R.string.gagal_mengambil_operator, R.string.request_exception);
                    }
				}
				catch (Exception exception)
				{
					CrashReporter.getInstance().report(exception);
					AppUtils.logError(owner.context, "TransaksiPilihProdukFragment getOperatorsRequest()", exception);
					new AlertDialogHelper(owner.context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
				}
				break;
			}
			default:
			{
				try
				{
					ProdukByOperatorResponse produkByOperatorResponse = new ProdukByOperatorResponse(jsonObject, owner.context);
					// The adapter is filled here, before the ProductRunnable is queued for the UI
					// thread. owner.context must be an Activity for that cast to work.
					owner.produkAdapter.setProduk(produkByOperatorResponse.produkByOperator, owner.operator);
					((Activity)owner.context).runOnUiThread(new ProductRunnable(this, 0, produkByOperatorResponse));
				}
				catch (Exception exception2)
				{
					CrashReporter.getInstance().report(exception2);
					AppUtils.logError(owner.context, "TransaksiPilihProdukFragment GetProdukByOperatorRequest()", exception2);
					new AlertDialogHelper(owner.context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
				}
				break;
			}
		}
	}
}
