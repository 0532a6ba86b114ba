/*
 * Routes a click to one of five behaviours chosen by actionId, and casts owner to a different type
 * in each branch. Whoever builds the listener must pair each id with the matching owner type, or
 * the cast throws ClassCastException. Id 0 opens TransaksiDigiposActivity. Ids 1 to 3 rebuild a
 * fragment's filter list before calling c() on its filter dialog or adapter. Any other id builds a
 * dialog task from a TransaksiState.
 */
package app.transaksi.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.m23.cashpoin3.activity.transaksi.TransaksiDigiposActivity;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.responses.DigiposProductResponse;
import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;
import app.clicks.MultiCallback;
import app.dialog.DialogTask;
import app.holder.ContextHolder;
import state.TransaksiState;
import app.ui.tasks.UiTask;

public final class ActionClickListener2 implements View.OnClickListener
{
	public final int actionId;
	public final Object owner;

	public ActionClickListener2(int actionId, Object owner)
	{
		this.actionId = actionId;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		int actionId = this.actionId;
		Object owner = this.owner;
		switch (actionId)
		{
			case 0:
			{
				UiTask uiTask = (UiTask) owner;
				// Owner is a UiTask whose target is a MultiCallback wrapping a
				// PilihProdukFragment. The fragment's context, nomor and menu go into the intent
				// extras, along with the Digipos products from the task payload.
				Intent intent = new Intent(((PilihProdukFragment) ((MultiCallback) uiTask.target).target).context, TransaksiDigiposActivity.class);
				intent.putExtra("nomor", ((PilihProdukFragment) ((MultiCallback) uiTask.target).target).nomor);
				intent.putExtra("products", ((DigiposProductResponse) uiTask.payload).digiposProducts);
				intent.putExtra("menu", ((PilihProdukFragment) ((MultiCallback) uiTask.target).target).menu);
				((PilihProdukFragment) ((MultiCallback) uiTask.target).target).context.startActivity(intent);
				break;
			}
			case 1:
			{
				RitaProdukFragment fragment = (RitaProdukFragment) owner;
				int defaultSection = RitaProdukFragment.DEFAULT_INDEX;
				// The filter items are built first, so the call on filterDialog runs after the
				// list is filled.
				fragment.buildFilterItems();
				fragment.filterDialog.c();
				break;
			}
			case 2:
			{
				PilihHvcProdukFragment fragment = (PilihHvcProdukFragment) owner;
				// The HVC and simple product screens take the same two steps in the same order:
				// build the check items, then call c() on the filter adapter.
				fragment.buildCheckItems();
				fragment.filterAdapter.c();
				break;
			}
			case 3:
			{
				PilihSimpleProdukFragment fragment = (PilihSimpleProdukFragment) owner;
				fragment.buildCheckItems();
				fragment.filterAdapter.c();
				break;
			}
			default:
			{
				// Owner is a UiUpdateRunnable whose target is a TransaksiState. Its context, menu
				// and edit text's text go into a ContextHolder with ResponseHandler 15, which
				// points back at this listener.
				TransaksiState state = (TransaksiState) ((UiUpdateRunnable) owner).target;
				ContextHolder contextHolder = new ContextHolder((Context) state.context, (KategoriMenuModel) state.menu, ((TujuanTransaksiEditText) state.editText).text, new ResponseHandler(0xf, this));
				Context context = (Context) contextHolder.context;
				// The holder's context is cast to Activity, so the state's context must be an
				// Activity. Nothing is posted when it is null or already destroyed.
				if (context != null && !((Activity) context).isDestroyed())
					((Activity) (Context) contextHolder.context).runOnUiThread(new DialogTask(0x10, contextHolder));
				break;
			}
		}
	}
}
