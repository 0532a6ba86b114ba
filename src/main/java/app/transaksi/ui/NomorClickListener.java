/*
 * Handles the two clicks of NomorFragment. Id 0 is the confirm button: it checks the typed number
 * and passes it, with its operators, to the host's OnNomorConfirmedListener. Any other id is the
 * input's end icon, which calls h() on the fragment's activityResultHelper.
 */
package app.transaksi.ui;

import android.text.Editable;
import android.view.View;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.OperatorTextWatcher;
import app.alert.AlertDialogHelper;
import app.util.FieldUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class NomorClickListener implements View.OnClickListener
{
	public final int actionId;
	public final NomorFragment owner;

	public NomorClickListener(NomorFragment owner, int actionId)
	{
		this.actionId = actionId;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		int actionId = this.actionId;
		NomorFragment owner = this.owner;
		switch (actionId)
		{
			case 0:
			{
				Editable editable = owner.inputLayout.getEditText().getText();
				Objects.requireNonNull(editable);
				// Fewer than 3 characters does nothing: "08" is ignored, while "081" goes on to
				// the checks below.
				if (editable.toString().length() >= 3)
				{
					// When any of the three flags is set, operator matching is skipped and the
					// whole operators list is passed on. The flags are boxed Booleans, and this
					// read unboxes them, so a null flag throws.
					if (owner.isTombolEnabled || owner.loadProducts || owner.enableTombol)
					{
						OnNomorConfirmedListener listener = owner.nomorListener;
						if (listener != null)
							listener.onNomorConfirmed(String.valueOf(owner.inputLayout.getEditText().getText()), owner.operators);
					}
					else
					{
						// Otherwise only the operators matching the typed number are kept. An
						// empty match shows an alert instead of confirming.
						ArrayList matchedOperators = OperatorTextWatcher.matchOperators(FieldUtils.getText(owner.inputLayout), owner.operators);
						if (matchedOperators.size() == 0)
							new AlertDialogHelper(R.drawable.alert_image, owner.context, "Operator Tidak Ada", "Maaf, Operator Untuk Nomor Tujuan Tidak Tersedia. Mohon Periksa Kembali Nomor Tujuan");
						else
						{
							OnNomorConfirmedListener nomorListener = owner.nomorListener;
							if (nomorListener != null)
								nomorListener.onNomorConfirmed(String.valueOf(owner.inputLayout.getEditText().getText()), matchedOperators);
						}
					}
				}
				break;
			}
			default:
			{
				// The end icon is registered with id 1, so it lands here and calls h() on the
				// helper created in onCreateView.
				owner.activityResultHelper.h();
				break;
			}
		}
	}
}
