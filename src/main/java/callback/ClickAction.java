package callback;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.TransferSaldoActivity;

import app.home.PinConfirmFragment;

/**
 * Clicks of the transfer-saldo screen: 0 the toolbar back arrow, 1 the transfer button, 2 to 7 the
 * preset amount cards from 50k to 3000k.
 */
public final class ClickAction implements View.OnClickListener {

    public final TransferSaldoActivity activity;
    public final int kind;

    public ClickAction(TransferSaldoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        TransferSaldoActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                // An empty amount is refused here; everything else is checked by the server.
                if (activity.getNominal().length() < 1) {
                    activity.inputNominal.setError(activity.getString(R.string.nominal_tidak_boleh_kosong));
                    return;
                }
                activity.inputNominal.setError(null);
                // The PIN dialog takes the activity as its listener when it attaches; the
                // confirmed PIN then starts the transfer.
                PinConfirmFragment pinConfirmFragment = new PinConfirmFragment();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                pinConfirmFragment.show(transaction, "pin");
                return;
            case 2:
                activity.inputNominal.getEditText().setText("50000");
                return;
            case 3:
                activity.inputNominal.getEditText().setText("100000");
                return;
            case 4:
                activity.inputNominal.getEditText().setText("200000");
                return;
            case 5:
                activity.inputNominal.getEditText().setText("500000");
                return;
            case 6:
                activity.inputNominal.getEditText().setText("1000000");
                return;
            default:
                activity.inputNominal.getEditText().setText("3000000");
        }
    }
}
