/*
 * Connects PilihHvcProdukFragment2 to its product list and its category dropdown. A product click
 * passes the product, an operator from OperatorModel.newDigiposOperator and a RequestCallback to a
 * c0_2 built on the host activity, then calls f(). A dropdown dismissal refilters the list with
 * the fragment's check items.
 */
package app.transaksi.ui;

import androidx.appcompat.widget.c0_2;

import com.m23.cashpoin3.activity.transaksi.TransaksiDigiposActivity;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.digipos.DigiposProdukModel;

import app.callback.RequestCallback;
import app.dialog.DismissCallback;
import app.items.ListItem;
import app.listeners.ListHost;
import app.listener.ProdukListener;

public final class ProdukFragmentListener implements ListHost, DismissCallback
{
	public final PilihHvcProdukFragment2 fragment;

	public ProdukFragmentListener(PilihHvcProdukFragment2 fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(ListItem listItem)
	{
		ProdukListener produkListener = fragment.produkListener;
		DigiposProdukModel produk = (DigiposProdukModel) listItem.data;
		// The host must be a TransaksiDigiposActivity; any other ProdukListener host makes this
		// cast throw.
		TransaksiDigiposActivity activity = (TransaksiDigiposActivity) produkListener;
		new c0_2(produk, OperatorModel.newDigiposOperator(activity), activity, new RequestCallback(activity, 18, produk)).f();
	}

	@Override
	public final void onDismiss()
	{
		PilihHvcProdukFragment2 fragment = this.fragment;
		// Before buildCheckItems has run there is nothing to filter by, so a dismissal then does
		// nothing.
		if (fragment.checkItems != null)
			fragment.produkAdapter.setPendingList(fragment.checkItems).filter("");
	}
}
