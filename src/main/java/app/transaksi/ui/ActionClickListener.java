/*
 * Checks the single-product order form and submits it when the checks pass. SingleProductFragment
 * attaches this listener to its order button with action 0, and to the number field's end icon
 * with action 1; every action other than 0 goes straight to contactPicker.h(). The checks write
 * errors into the fragment's inputLayout and nominalInput and collect the same messages in a list,
 * and only that list decides whether to go on. With no errors and a callback present, the order is
 * submitted at once if the fragment already holds a product; otherwise an ApiRequest is started
 * first.
 */
package app.transaksi.ui;

import android.view.View;
import android.widget.EditText;

import app.api.ApiRequest;
import app.util.FieldUtils;
import com.m23.cashpoin3.utils.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final SingleProductFragment fragment;

    public ActionClickListener(SingleProductFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final SingleProductFragment _fragment = fragment;

        switch (action) {
            // nomorButton
            case 0: {
                int DEFAULT_VALUE = SingleProductFragment.DEFAULT_VALUE;
                boolean errors = false;
                ArrayList<String> errorMessages = new ArrayList<>();

                // Throws NullPointerException when the listener was built without a fragment,
                // before any field is touched.
                _fragment.getClass();
                EditText etInput = _fragment.inputLayout.getEditText();
                // The number layout must wrap an EditText; otherwise the click stops here with a
                // NullPointerException.
                Objects.requireNonNull(etInput);

                // Check the destination number length
                if (!(
                    etInput.getText() == null ||
                        FieldUtils.getLength(_fragment.inputLayout) >= 4
                )) {
                    // A 3-character destination gets this message, while 4 or more passes.
                    String errorText = "Tujuan Minimal 4 Digit";
                    errors = true;
                    _fragment.inputLayout.setError(errorText);
                    errorMessages.add(errorText);

                } else {
                    // Errors stay on a field between clicks, so a corrected field has to lose its
                    // old message here.
                    _fragment.inputLayout.setError(null);
                }

                // Check nominal input length
                if (!(
                    _fragment.getNominalText() == null ||
                        _fragment.getNominalText().length() >= 1
                )) {
                    String errorText = "Nominal Minimal 1 Digit";
                    errors = true;
                    _fragment.nominalInput.setError(errorText);
                    errorMessages.add(errorText);

                } else {
                    // Clearing matters because the range checks below run only while nominalInput
                    // has no error.
                    _fragment.nominalInput.setError(null);
                }

                // The range checks run only while the nominal field has no error, so at most one
                // nominal message is shown. A value parseInt rejects, such as one above
                // 2147483647, jumps to the catch. It skips the remaining range checks and records
                // the maximum error.
                try {
                    // Check if nominal is less than minimum
                    if (
                        _fragment.nominalInput.getError() == null &&
                        Integer.parseInt(_fragment.getNominalText()) <
                        _fragment.menu.getNominal_min()
                    ) {
                        // Example: with a nominal_min of 10000 and "5,000" typed, getNominalText
                        // gives "5000", which parses below the minimum and sets this message.
                        String errorText = "Minimal " + AppUtils.formatNominal(
                                _fragment.menu.getNominal_min()
                        );
                        errors = true;
                        _fragment.nominalInput.setError(errorText);
                        errorMessages.add(errorText);
                    }

                    // Check if nominal is more than maximum
                    if (
                        _fragment.nominalInput.getError() == null &&
                        Integer.parseInt(_fragment.getNominalText()) >
                        _fragment.menu.getNominal_max()
                    ) {
                        String errorText = "Maximal " + AppUtils.formatNominal(
                                _fragment.menu.getNominal_max()
                        );
                        errors = true;
                        _fragment.nominalInput.setError(errorText);
                        errorMessages.add(errorText);
                    }

                } catch (Exception exp) {
                    // Nominal could not be parsed
                    String errorText = "Maximal " + AppUtils.formatNominal(
                            _fragment.menu.getNominal_max()
                    );
                    _fragment.nominalInput.setError(errorText);
                    errorMessages.add(errorText);
                }

                // The flag is recomputed from the list because the catch branch adds a message
                // without setting errors; counting messages covers every branch.
                errors = !(errorMessages.size() == 0);

                // When the host activity doesn't implement TransaksiCallback, callback stays null
                // and nothing is submitted, even for valid input.
                if (!(errors) && _fragment.callback != null) {
                    if (_fragment.product != null) {
                        // A known product goes straight to formatting and the callback.
                        SingleProductFragment.submitOrder(_fragment);

                    } else {
                        // Without a product, the fetch result goes to a ResponseHandler holding
                        // this listener, so submission does not continue in this method.
                        new ApiRequest(
                            25,
                            _fragment.context,
                            _fragment.apiService,
                            new ResponseHandler(1, this),
                            _fragment.menu.getProduk()
                        );
                    }
                }
                break;
            }

            // inputLayout Icon
            default:
                _fragment.contactPicker.h();
                break;
        }
    }
}
