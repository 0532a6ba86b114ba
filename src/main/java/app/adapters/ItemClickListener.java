/*
 * Routes a click on a RecyclerView row to an action chosen by the type code fixed at construction.
 * Type 0 treats owner as a product listener: it finds the clicked product inside the category held
 * in data, using the holder's current adapter position, and starts a request built from that
 * product, a newly created operator and the hosting activity. Any other type treats owner as a
 * menu callback and passes the clicked sub-menu entry of the category in data to onMenuClick. Both
 * branches do nothing when owner is null or the holder has no adapter position.
 */
package app.adapters;

import android.os.Parcelable;
import android.view.View;

import app.callback.RequestCallback;
import androidx.appcompat.widget.c0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.CallbackAdapter;
import com.m23.cashpoin3.activity.transaksi.TransaksiRitaActivity;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.rita.RitaProdukKategoriModel;
import com.m23.cashpoin3.models.objects.rita.RitaProdukModel;
import app.transaksi.ui.RitaProdukListener;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * Receiver of the click; the runtime type it must have depends on type, so a mismatch fails
     * with ClassCastException only when the row is clicked.
     */
    public final Object owner;
    public final Parcelable data;
    public final int type;
    public final RecyclerView.ViewHolder holder;


    public ItemClickListener(RecyclerView.ViewHolder holder, Object owner, Parcelable data, int type) {
        this.type = type;
        this.holder = holder;
        this.owner = owner;
        this.data = data;
    }



    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                final RitaProdukListener listener = (RitaProdukListener) owner;

                if (listener != null) {
                    RitaProdukViewHolder viewHolder = (RitaProdukViewHolder) holder;
                    // The position is read at click time rather than captured when the row is
                    // bound, so it stays right after rows move; -1 means the holder is no longer
                    // tied to a row, and indexing the product list with it would throw.
                    int pos = viewHolder.getBindingAdapterPosition();
                    if (pos != -1) {
                        RitaProdukKategoriModel kategori = (RitaProdukKategoriModel) data;
                        RitaProdukModel model = (RitaProdukModel) kategori.getProducts().get(pos);
                        TransaksiRitaActivity activity = (TransaksiRitaActivity) listener.fragment.listener;
                        new c0_2(model, OperatorModel.newDigiposOperator(activity), activity,
                                new RequestCallback(activity, 26, model)).f();
                    }
                }
                return;
            }
            default: {
                final CallbackAdapter callback = (CallbackAdapter) owner;
                if (callback != null) {
                    MenuItemHolder mholder = (MenuItemHolder) holder;
                    int pos = mholder.getBindingAdapterPosition();
                    if (pos != -1) {
                        KategoriMenuModel item = (KategoriMenuModel) ((KategoriMenuModel) data).getSubs().get(pos);
                        callback.onMenuClick(item);
                    }
                }
                return;
            }
        }


    }
}
