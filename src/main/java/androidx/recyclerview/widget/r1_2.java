package androidx.recyclerview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;

import androidx.appcompat.widget.c0_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.adapters.MenuPagerAdapter;
import app.alert.AlertDialogHelper;
import app.binding.PilihOmniProdukBinding;
import app.dialog.ErrorRetryListener;
import app.dialog.PaymentMethodListener;
import app.helpers.ViewInflater;
import app.listener.PaymentSelectListener;
import app.listeners.ResultListener;
import app.transaksi.ui.InquiryDialogFragment;
import app.transaksi.ui.InquiryTokenFragment;
import app.transaksi.ui.PilihOmniProdukFragment;
import app.transaksi.ui.PlnTagihanFragment;
import app.transaksi.ui.PlnTokenFragment;
import app.transaksi.ui.ProdukSearchFragment;

import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.PaymentMethodModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.models.objects.omni.OmniProdukKategoriModel;
import com.m23.cashpoin3.models.objects.omni.OmniProdukModel;
import com.m23.cashpoin3.models.responses.NoticeResponse;
import com.m23.cashpoin3.models.responses.OmniProdukResponse;
import com.m23.cashpoin3.models.responses.ProdukByOperatorResponse;
import com.m23.cashpoin3.utils.AppUtils;

import crash.CrashReporter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import listener.ResponseListener;
import listeners.ItemListener;

import org.json.JSONArray;
import org.json.JSONObject;

import transaction.TransactionResponseListener;

/**
 * Two things under one name.
 * <p>
 * (n, kind, m): a callback or holder; kind picks what it does and the types of n and m:
 * <ul>
 *   <li>0: n the purchase (c0_2), m the chosen PaymentMethodModel: OK of the payment confirmation
 *   hands the method to the purchase's listener.</li>
 *   <li>1: n a TransactionResponseListener, m the collective reply (NoticeResponse) that stopped
 *   the send (code 502): OK of its alert reports 502, which leaves the screen.</li>
 *   <li>2: n a TransactionResponseListener, m the refused reply (c0_2): OK of its alert reports
 *   the failure (status 2, so the screen stays open).</li>
 *   <li>3: n the ProdukSearchFragment, m the OperatorModel: reply of that operator's products.</li>
 *   <li>4: n the PilihOmniProdukFragment, m its binding: reply of the Omni packages of the number,
 *   shown in one tab per category.</li>
 *   <li>5: n the PlnTagihanFragment, m the number: result of the bill inquiry, shown with Bayar.</li>
 *   <li>6: n the PlnTokenFragment, m the number: result of the meter inquiry, followed by the
 *   token products.</li>
 *   <li>8, 9: n the DialogTask of a kolektif-list or list-number sheet, m the request queue; 10: n
 *   the DialogTask of the saved-numbers sheet, m the request queue. Listener of the sheet's list,
 *   read by the row actions.</li>
 * </ul>
 * (Fragment, Context): the contact picker of a number field. h() opens the phone's contacts
 * (request code 22, answered in the fragment's onActivityResult); k(data, layout) puts the picked
 * number into the field.
 */
public final class r1_2 implements ItemListener, ResponseListener, ResultListener, ErrorRetryListener, PaymentSelectListener {

    /** Request code of the contact picker. */
    public static final int PICK_CONTACT = 22;

    public final Object n;
    public final int kind;
    public final Object m;

    public r1_2(Object n, int kind, Object m) {
        this.n = n;
        this.kind = kind;
        this.m = m;
    }

    /** Contact picker of fragment's number field. */
    public r1_2(Fragment fragment, Context context) {
        this.n = fragment;
        this.kind = 7;
        this.m = context;
    }

    /** Opens the phone's contacts to pick a number. */
    public final void h() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ((Fragment) n).startActivityForResult(intent, PICK_CONTACT);
    }

    public final void launch() {
        h();
    }

    /**
     * Puts the number of the contact picked (data of the picker's result) into the field of
     * inputLayout, as a local number: digits only, a leading 62 country code becomes 0.
     */
    public final void k(Intent data, TextInputLayout inputLayout) {
        Uri uri = data.getData();
        EditText editText = inputLayout.getEditText();
        if (uri == null || editText == null) {
            return;
        }
        String number = null;
        try (Cursor cursor = ((Context) m).getContentResolver().query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                number = cursor.getString(0);
            }
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
        }
        if (number == null) {
            return;
        }
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.startsWith("62")) {
            digits = "0" + digits.substring(2);
        }
        editText.setText(digits);
        editText.setSelection(digits.length());
    }

    // ---- kind 0: the payment confirmation ----

    @Override
    public final void onConfirm() {
        selectPaymentMethod();
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void selectPaymentMethod() {
        ((PaymentMethodListener) ((c0_2) n).q).onPaymentMethodSelected((PaymentMethodModel) m);
    }

    // ---- kinds 1 and 2: OK of a failure alert ----

    @Override
    public final void retry() {
        TransactionResponseListener listener = (TransactionResponseListener) n;
        if (kind == 1) {
            NoticeResponse reply = (NoticeResponse) m;
            listener.callback.onResult(502, reply.message, "0", reply.idTrx, null, null);
        } else {
            listener.callback.onResult(2, (String) ((c0_2) m).p, "0", "0", null, null);
        }
    }

    // ---- kinds 3 and 4: replies ----

    @Override
    public final void onResponse(JSONObject response) {
        switch (kind) {
            case 3: {
                final ProdukSearchFragment fragment = (ProdukSearchFragment) n;
                try {
                    final ProdukByOperatorResponse reply = new ProdukByOperatorResponse(response, fragment.context);
                    ((Activity) fragment.context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fragment.operatorAdapter.updateData(reply.produkByOperator, (OperatorModel) m);
                            fragment.operatorAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    AppUtils.logError(fragment.context, "TransaksiCariProdukFragment GetProdukByOperatorRequest()", e);
                    new AlertDialogHelper(fragment.context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
                }
                return;
            }
            default: {
                final PilihOmniProdukFragment fragment = (PilihOmniProdukFragment) n;
                try {
                    OmniProdukResponse reply = new OmniProdukResponse(response, fragment.context);
                    if (!(Boolean) reply.o) {
                        new AlertDialogHelper(R.drawable.alert_image, fragment.context, "Gagal Mengambil Produk", (String) reply.p);
                        return;
                    }
                    // The packages keep the order of the reply, in one tab per "kategori".
                    JSONArray rows = ((JSONObject) reply.n).optJSONArray("data");
                    LinkedHashMap<String, ArrayList<OmniProdukModel>> groups = new LinkedHashMap<>();
                    for (int i = 0; i < reply.produkList.size(); i++) {
                        JSONObject row = rows != null ? rows.optJSONObject(i) : null;
                        String kategori = row != null ? row.optString("kategori", "") : "";
                        if (kategori.isEmpty()) {
                            kategori = "Paket";
                        }
                        if (!groups.containsKey(kategori)) {
                            groups.put(kategori, new ArrayList<OmniProdukModel>());
                        }
                        groups.get(kategori).add((OmniProdukModel) reply.produkList.get(i));
                    }
                    final ArrayList items = new ArrayList();
                    for (String kategori : groups.keySet()) {
                        items.add(new OmniProdukKategoriModel(kategori, groups.get(kategori)));
                    }
                    ((Activity) fragment.context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (fragment.isDetached() || fragment.getView() == null) {
                                return;
                            }
                            fragment.items = items;
                            ((PilihOmniProdukBinding) m).setItems(items);
                            fragment.pagerAdapter = new MenuPagerAdapter(fragment.getChildFragmentManager(), items, fragment.menu, 0);
                            fragment.viewPager.setAdapter(fragment.pagerAdapter);
                            fragment.tabLayout.setupWithViewPager(fragment.viewPager);
                        }
                    });
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                    AppUtils.logError(fragment.context, "TransaksiPilihOmniProdukFragment GetOmniProdukRequest()", e);
                    new AlertDialogHelper(fragment.context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
                }
            }
        }
    }

    @Override
    public final Boolean onErrorResponse(VolleyError error) {
        return Boolean.FALSE;
    }

    // ---- kinds 5 and 6: inquiry results ----

    @Override
    public final void onResult(final int status, final String message, final String saldo, final String idTrx, final ProductModel product, final OperatorModel operator) {
        if (status != 1) {
            return;
        }
        // The reply arrives off the UI thread; the screen changes there.
        Context context = kind == 5 ? ((PlnTagihanFragment) n).context : ((PlnTokenFragment) n).context;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showInquiry(message, saldo, idTrx, product, operator);
            }
        });
    }

    private void showInquiry(String message, String saldo, String idTrx, ProductModel product, OperatorModel operator) {
        switch (kind) {
            case 5: {
                PlnTagihanFragment fragment = (PlnTagihanFragment) n;
                fragment.product = product;
                fragment.operator = operator;
                InquiryDialogFragment inquiry = InquiryDialogFragment.newInstance((String) m, message, saldo, idTrx, fragment.menu.getNama());
                inquiry.listener = fragment;
                FragmentManager fragmentManager = fragment.getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = ViewInflater.beginTransaction(fragmentManager, fragmentManager);
                transaction.replace(fragment.container.getId(), inquiry);
                transaction.commit();
                return;
            }
            default: {
                PlnTokenFragment fragment = (PlnTokenFragment) n;
                fragment.operator = operator;
                InquiryTokenFragment token = InquiryTokenFragment.newInstance((String) m, message, String.valueOf(fragment.kategoriMenu.getOperators().get(0)), fragment.kategoriMenu);
                token.listener = fragment;
                FragmentManager fragmentManager = fragment.getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = ViewInflater.beginTransaction(fragmentManager, fragmentManager);
                transaction.replace(fragment.fragmentContainer.getId(), token);
                transaction.addToBackStack("token");
                transaction.commit();
            }
        }
    }
}
