/*
 * Bottom sheet for choosing a top-up payment method. Its view hosts a
 * PaymentMethodCategoryFragment in a child container, wired to a ClickAction of kind 10 bound to
 * this sheet. The fragment gets payment type 1 when a user is set and 0 otherwise. The listener
 * from the constructor receives the choice, and a sheet built without one closes itself in
 * onCreate. onCreateDialog styles the window with the stored context.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import app.camera.CallbackAdapter;
import app.clicks.MultiCallback;
import app.payment.PaymentMethodCategoryFragment;
import app.payment.PaymentMethodListFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.TopupActivity;
import com.m23.cashpoin3.models.objects.UserModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.helpers.ViewInflater;

public final class TopupPaymentDialog extends BottomSheetDialogFragment
{

    public final Context context;
    /**
     * Set from a CallbackAdapter or a MultiCallback; it is null when the no-argument constructor
     * is used.
     */
    public final PaymentMethodListener listener;
    public PaymentMethodCategoryFragment paymentMethodFragment;
    /**
     * Stays null with the TopupActivity constructor, which makes the category fragment use payment
     * type 0.
     */
    public UserModel user;
    public FrameLayout fragmentContainer;
    public PaymentMethodListFragment paymentMethodList;

    public TopupPaymentDialog(TopupActivity topupActivity, CallbackAdapter callbackAdapter)
    {
        this.context = topupActivity;
        this.listener = callbackAdapter;
    }

    public TopupPaymentDialog(Context context, UserModel user, MultiCallback multiCallback)
    {
        this.context = context;
        this.listener = multiCallback;
        this.user = user;
    }

    /**
     * Used by the system alone, when it restores a shown sheet; that sheet has no listener and closes.
     */
    public TopupPaymentDialog()
    {
        // Delegating with three nulls leaves context, listener and user all null.
        this(null, null, null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Nothing could take the restored sheet's pick, so it is not shown; the user opens it again.
        if (listener == null)
        {
            // Turning off showsDialog before dismiss keeps the fragment from creating and showing
            // its dialog window.
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        android.view.View rootView = inflater.inflate(R.layout.dialog_payment_method, container, false);
        fragmentContainer = (FrameLayout) rootView.findViewById(R.id.fragment_container_payment_method);
        PaymentMethodCategoryFragment categoryFragment = new PaymentMethodCategoryFragment();
        categoryFragment.selectionListener = new ClickAction(10, this);
        categoryFragment.paymentType = (user != null) ? 1 : 0;
        categoryFragment.user = user;
        paymentMethodFragment = categoryFragment;
        FragmentManager fragmentManager = getChildFragmentManager();
        // The child fragment manager is passed twice. The category fragment replaces whatever the
        // container holds, so recreating the view does not stack fragments.
        androidx.fragment.app.FragmentTransaction transaction = ViewInflater.beginTransaction(fragmentManager, fragmentManager);
        transaction.replace(fragmentContainer.getId(), paymentMethodFragment);
        transaction.commit();
        return rootView;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Uses the context given to the constructor, which is null for a sheet built with the
        // no-argument constructor.
        ActivityHelper.styleDialogWindow(dialog.getWindow(), context);
        return dialog;
    }
}
