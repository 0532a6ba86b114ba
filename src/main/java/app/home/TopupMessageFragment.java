/*
 * Shows a topup payment dialog built from three fragment arguments: a message, an amount and a
 * ticket id. onCreateView binds the views and wires the toolbar navigation, cancel and copy
 * buttons to TopupMessageActionListener actions 0, 1 and 2. It also starts an ApiRequest2 whose
 * result is written back into accountAdapter through MultiActionListener and UiUpdateRunnable's
 * default branch. Those listeners read the public fields, so context must be set in onAttach and
 * session filled in onCreateView before any click or response arrives.
 */
package app.home;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.RekeningListAdapter;
import app.api.ApiRequest2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.utils.AppUtils;

import app.analytics.AnalyticsHelper;
import app.util.FieldUtils;
import app.util.ServiceLocator;
import app.alert.AlertDialogHelper;

public class TopupMessageFragment extends DialogFragment {
    public Context context;
    public TextView amountText;
    public MaterialButton cancelButton;
    public ImageView walletImage;
    public MaterialToolbar toolbar;
    public ImageButton copyButton;
    public RecyclerView accountList;
    public RekeningListAdapter accountAdapter;
    public String message;
    public String amount;
    public TextView messageText;
    /**
     * This is empty only until onCreate, because Bundle.getString returns null for a missing key,
     * so arguments without it leave null here.
     */
    public String ticketId = "";
    public AlertDialogHelper session;
    public OperatorListener host;

    @Override
    public final void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = this.getArguments();
        // Without arguments, message and amount stay null and ticketId stays empty.
        if (arguments != null) {
            message = arguments.getString("pesan");
            amount = arguments.getString("jumlah");
            ticketId = arguments.getString("idtiket");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topup_message, container, false);
        this.messageText = view.findViewById(R.id.text_pesan);
        this.amountText = view.findViewById(R.id.text_jumlah);
        this.cancelButton = view.findViewById(R.id.btn_batal);
        this.walletImage = view.findViewById(R.id.image_wallet);
        this.toolbar = view.findViewById(R.id.topAppBar);
        this.copyButton = view.findViewById(R.id.button_copy_nominal);
        this.accountList = view.findViewById(R.id.recyclerview_rekening);
        this.messageText.setText(this.message);
        this.amountText.setText(AppUtils.formatAmount(this.amount));
        this.toolbar.setTitle("Secure Payment");
        this.toolbar.setNavigationOnClickListener(new TopupMessageActionListener(this, 0));
        ActivityHelper.setupToolbar(context, this.toolbar);
        ActivityHelper.styleButton(this.context, this.cancelButton);
        // Color.parseColor throws IllegalArgumentException if the stored wallet color string is
        // not a valid color.
        this.walletImage.setImageTintList(ColorStateList.valueOf(Color.parseColor(AnalyticsHelper.getWalletColor(this.context))));
        this.cancelButton.setOnClickListener(new TopupMessageActionListener(this, 1));
        this.copyButton.setOnClickListener(new TopupMessageActionListener(this, 2));
        // The session is fetched before the request below, which passes it on, and before a cancel
        // click can read it.
        this.session = (AlertDialogHelper) ServiceLocator.get(this.context).session;
        this.accountAdapter = new RekeningListAdapter(this.context);
        FieldUtils.setupRecyclerView(1, this.accountList);
        // The adapter is attached before the request starts, so the response has a list to fill.
        this.accountList.setAdapter(this.accountAdapter);
        new ApiRequest2(this.context, this.session, new MultiActionListener(3, this), 1);
        return view;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // Window features must be requested before the dialog's content is set, so this is done
        // right after the dialog is created.
        onCreateDialog.requestWindowFeature(1);
        return onCreateDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }
}
