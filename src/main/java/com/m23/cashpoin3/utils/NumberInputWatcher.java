package com.m23.cashpoin3.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Groups a phone number in fours while it is typed ("0812 3456 7890"). The spaces are only for
 * reading; the login screen strips them before sending.
 */
public class NumberInputWatcher implements TextWatcher {

    public final TextInputEditText input;

    /** True while this watcher rewrites the text, so its own change is not formatted again. */
    private boolean formatting;

    public NumberInputWatcher(TextInputEditText input) {
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        if (!grouped.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), grouped);
            input.setSelection(s.length());
            formatting = false;
        }
    }
}
