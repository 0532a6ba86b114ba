package cetak;

import com.m23.cashpoin3.activity.CetakActivity;

/**
 * The receipt screen a price-edit dialog (DialogViews) works on: the DaftarProdukBinder handed to
 * that dialog carries it as its target, and TabSubmitClickListener writes the edited total or
 * admin fee into activity.
 */
public final class CetakHost {

    public final CetakActivity activity;

    public CetakHost(CetakActivity activity) {
        this.activity = activity;
    }
}
