/*
 * Builds the number-entry screen for a PPOB menu: a data-bound layout, a styled input field with
 * contact picking, a submit button and an operator logo. The ProductViewModel comes from the
 * activity scope, so the number it holds is shared with other fragments of that activity and is
 * written back into the field on each resume. Clicks on the submit button and the end icon go
 * through InputNomorClickListener with action codes 0 and 1. Contact results come back through
 * onActivityResult to contactPicker.
 */
package app.transaksi.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.r1_2;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.utils.Tools;
import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;

import app.analytics.AnalyticsHelper;
import app.binding.SecondaryViewModelBinding;
import app.binding.TujuanInputBinding2;
import androidx.lifecycle.ViewModelProvider;
import app.viewmodel.ProductViewModel;

import java.util.Objects;

public class NomorPpobFragment extends NomorInputFragment {

    //bundle arguments
    public String imgUrl;
    //end bundle arguments

    public MaterialButton submitButton;
    public ImageView operatorImage;

    public NomorListener listener;

    public r1_2 contactPicker;

    public ProductViewModel viewModel;


    public SecondaryViewModelBinding binding;

    public NomorPpobFragment() {

    }

    public static NomorPpobFragment newInstance(KategoriMenuModel menu, String title, String imgURL) {
        NomorPpobFragment fragment = new NomorPpobFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("imgurl", imgURL);
        args.putParcelable("menu", menu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        this.context = context;
        super.onAttach(context);
        // The host activity becomes the listener only if it implements NomorListener. Because
        // attach happens after a parent commits this fragment, such an activity replaces a
        // listener the parent set earlier, as PlnTagihanFragment does.
        if (this.context instanceof NomorListener) {
            listener = (NomorListener) this.context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("title");
            imgUrl = getArguments().getString("imgurl");
            menu = getArguments().getParcelable("menu");
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (SecondaryViewModelBinding) DataBindingUtil.inflate(
                inflater, R.layout.transaksi_fragment_nomor_ppob, container, false);
        rootView = binding.getRoot();


        // Call the methods on the generated Databinding class
        this.binding.setLifecycleOwner(this.requireActivity());
        // Scoping the ViewModelProvider to the activity lets this fragment and its siblings read
        // and write the same ProductViewModel instance.
        viewModel = ((ProductViewModel) (new ViewModelProvider(this.requireActivity())).get(ProductViewModel.class));
        TujuanInputBinding2 inputBinding = (TujuanInputBinding2) this.binding;
        inputBinding.mViewModel = this.viewModel;
        // The view model is put on the binding directly and its dirty flag is raised inside a lock
        // on the binding. After the rebind request, executePendingBindings applies the values at
        // once instead of on the next frame.
        synchronized (inputBinding) {
            inputBinding.mDirtyFlags |= 2L;
        }
        inputBinding.notifyPropertyChanged(9);
        inputBinding.requestRebind();
        this.binding.executePendingBindings();

        inputLayout = rootView.findViewById(R.id.nomor_input_text);
        LinearLayout operatorsContainer = rootView.findViewById(R.id.operators_container);
        submitButton = rootView.findViewById(R.id.nomor_transaksi_btn);
        operatorImage = rootView.findViewById(R.id.image_operator);

        ActivityHelper.styleButton(context, submitButton);
        ActivityHelper.styleInputLayout(context, inputLayout);
        AnalyticsHelper.applyMenuInput(menu, inputLayout);
        EditText editText = inputLayout.getEditText();
        // Fails fast if the layout has no EditText, before the cast below could misuse a null.
        Objects.requireNonNull(editText);
        AnalyticsHelper.attachTujuanInput((TujuanTransaksiEditText) editText);

        // With no button text in the menu, the button keeps the text from the layout.
        if (menu.getTombol_text() != null) {
            submitButton.setText(menu.getTombol_text());
        }

        Tools tools = new Tools();
        // The logo URL is the base from Tools followed by imgUrl. If loading fails, the same small
        // logo is shown as on the placeholder.
        Glide.with(rootView)
                .load(tools.getbase() + imgUrl)
                .placeholder(R.drawable.main_logo_light_small)
                .error(R.drawable.main_logo_light_small)
                .into(operatorImage);

        submitButton.setOnClickListener(new InputNomorClickListener(this, 0));
        // The contact picker is created before the end-icon listener is attached, so the icon's
        // handler finds it in place.
        contactPicker = new r1_2(this, context);
        inputLayout.setEndIconOnClickListener(new InputNomorClickListener(this, 1));

        setupNomorList();
        return rootView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only a successful result with request code 22 and non-null data is passed to the
            // picker, together with the input layout. Any other result is ignored.
            if (requestCode == 22 && data != null) {
                contactPicker.k(data, inputLayout);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Puts the shared number back into the field and moves the cursor to its end. Any
        // exception during this is swallowed, so a missing view or value leaves the field
        // unchanged.
        try{
            if(viewModel.nomor.getValue()!=null){
                inputLayout.getEditText().setText(((String) viewModel.nomor.getValue()).toString());
                inputLayout.getEditText().setSelection(inputLayout.getEditText().getText().length());
            }
        }catch (Exception ignored){

        }

    }
}
