package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

/**
 * Activity-scoped state of a purchase screen, shared by its fragments and their bindings, so the
 * destination number typed in one fragment is still there when the next one shows.
 */
public class ProductViewModel extends ViewModel {

    /**
     * The destination number as typed (two-way bound to the number field). The other names below
     * are the same LiveData as screens and bindings call it.
     */
    public final MutableLiveData<String> query = new MutableLiveData<>();
    public final MutableLiveData<String> nomor = query;
    public final MutableLiveData<String> liveData = query;
    public final MutableLiveData<String> tujuan = query;
    public final MutableLiveData<String> text = query;
    public final MutableLiveData<String> searchText = query;
    public final MutableLiveData<String> nomorTujuan = query;
    public final MutableLiveData<String> textLiveData = query;

    /** The nominal typed for an open-nominal product (two-way bound to the nominal field). */
    public final MutableLiveData<String> selectedProdukText = new MutableLiveData<>();

    /** Voucher serial numbers entered one by one (unit tab). */
    public ArrayList<String> items = new ArrayList<>();

    /** First and last voucher serial number of a range (range tab); null until typed. */
    public String startValue;
    public String endValue;
}
