/*
 * Single-product purchase screen with a destination-number input. onCreate reads the product code
 * and menu from the arguments. onCreateView inflates a data-bound layout tied to an
 * activity-scoped ProductViewModel, styles and wires the input and button, starts a loading
 * shimmer, and finally fires ApiRequest 25 for the product code. ResponseHandler type 6 receives
 * that response, stores the product and posts UiUpdateRunnable code 3, or shows a dialog. onResume
 * puts the number saved in the view model back into the input.
 */
package app.transaksi.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.r1_2;

import app.binding.ProductDetailBinding;
import app.binding.ProductItemBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;

import app.analytics.AnalyticsHelper;
import app.api.ApiRequest;
import app.util.ServiceLocator;
import app.viewmodel.ProductViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.alert.AlertDialogHelper;

public class TransaksiNomorFragment extends NomorInputFragment {

    public ProductDetailBinding binding;
    public ShimmerFrameLayout loadingShimmer;
    public ImageView productImage;
    public TextView productName;
    public TextView productDescription;
    public TextView productPrice;
    public TextView promoPrice;
    public TextView promoText;
    public MaterialButton transaksiButton;

    public r1_2 contactAdapter;
    public AlertDialogHelper dialogHelper;
    public String productCode;
    /**
     * Null until ResponseHandler type 6 stores the parsed product.
     */
    public ProductModel product;
    public ProductViewModel viewModel;

    /**
     * Set only when the host activity implements TransaksiNomorListener.
     */
    public TransaksiNomorListener listener;

    @Override
    public final void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
        if (this.context instanceof TransaksiNomorListener) {
            listener = (TransaksiNomorListener) this.context;
        }

    }

    /**
     * Restores the number held by the shared view model and moves the cursor to its end. Any
     * exception here is swallowed, so a missing input or view model leaves the field as it is.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try{
            if (viewModel.nomor.getValue() != null){
                inputLayout.getEditText().setText(((String) viewModel.nomor.getValue()).toString());
                inputLayout.getEditText().setSelection(inputLayout.getEditText().getText().length());
            }
        }catch (Exception e){}

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed on only when it is RESULT_OK for request code 22 and carries data.
        if (resultCode == Activity.RESULT_OK && requestCode == 22 && data != null) {
            contactAdapter.k(data, inputLayout);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            String title = extras.getString("title");
            productCode = extras.getString("kodeproduk");
            // onCreateView calls menu methods without a null check, so the arguments must carry
            // "menu".
            menu = (KategoriMenuModel) extras.getParcelable("menu");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = (ProductDetailBinding) DataBindingUtil.inflate(inflater, R.layout.transaksi_fragment_nomor_single, container, false);
        rootView = binding.getRoot();
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The view model is scoped to the host activity through requireActivity().
        viewModel = (ProductViewModel) new ViewModelProvider(requireActivity()).get(ProductViewModel.class);
        // Attach the view model to the binding and mark it dirty so the layout is rebound
        ProductItemBinding bindingImpl = (ProductItemBinding) binding;
        bindingImpl.viewModel = viewModel;
        // Bit 2 is set under the binding's lock. Property 9 is then notified and a rebind
        // requested, and executePendingBindings applies it at once.
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 2L;
        }
        bindingImpl.notifyPropertyChanged(9);
        bindingImpl.requestRebind();
        binding.executePendingBindings();

        inputLayout = rootView.findViewById(R.id.nomor_input_text);
        final LinearLayout contactPicker = rootView.findViewById(R.id.operators_container);
        transaksiButton = rootView.findViewById(R.id.nomor_transaksi_btn);
        productImage = rootView.findViewById(R.id.image_produk);
        productName = rootView.findViewById(R.id.text_produk_nama);
        productDescription = rootView.findViewById(R.id.text_produk_deskripsi);
        productPrice = rootView.findViewById(R.id.text_produk_harga);
        promoPrice = rootView.findViewById(R.id.text_produk_harga_promo);
        promoText = rootView.findViewById(R.id.text_promo);
        loadingShimmer = rootView.findViewById(R.id.shimmer_frame);
        // The shimmer runs from the moment the view is built, while the product request is
        // outstanding.
        loadingShimmer.startShimmer();

        // The ServiceLocator's dialog helper is handed to the product request below.
        ServiceLocator dependencies = ServiceLocator.getInstance(context);
        dialogHelper = (AlertDialogHelper) dependencies.dialogHelper;
        ActivityHelper.applyButtonStyle(context, transaksiButton);
        ActivityHelper.applyInputStyle(context, inputLayout);

        AnalyticsHelper.applyMenuInput(menu, inputLayout);
        AnalyticsHelper.setupTujuanInput((TujuanTransaksiEditText) inputLayout.getEditText());

        // The button keeps its layout text unless the menu supplies one.
        if (menu.getTombol_text() != null) {
            transaksiButton.setText(menu.getTombol_text());
        }

        // The button uses NomorInputClickListener code 0 and the input's end icon uses code 1.
        // Both share this fragment.
        transaksiButton.setOnClickListener((View.OnClickListener) new NomorInputClickListener(this, 0));
        contactAdapter = new r1_2(this, context);

        inputLayout.setEndIconOnClickListener((View.OnClickListener) new NomorInputClickListener(this, 1));
        setupNomorList();

        // Issued last, after every view field is set, so the handler has the fragment's views and
        // context ready when it shows a dialog or posts UiUpdateRunnable code 3 here.
        ApiRequest apiRequest = new ApiRequest(25, context, dialogHelper, new ResponseHandler(6, this), productCode);

        return rootView;
    }


}
