package com.m23.cashpoin3.utils;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.util.Consumer;

import com.m23.cashpoin3.models.objects.OperatorModel;

import java.util.ArrayList;

/**
 * Watches the destination number and hands the operators whose prefix matches it to the
 * callback (all operators while the number is empty).
 */
public class OperatorTextWatcher implements TextWatcher {

    public final ArrayList<OperatorModel> operators;
    public final Consumer<ArrayList<OperatorModel>> callback;

    public OperatorTextWatcher(ArrayList<OperatorModel> operators, Consumer<ArrayList<OperatorModel>> callback) {
        this.operators = operators;
        this.callback = callback;
    }

    /**
     * Operators with a prefix that matches the number over the shorter of the two lengths, each
     * listed once. An empty number matches every operator.
     */
    public static ArrayList<OperatorModel> matchOperators(String nomor, ArrayList<OperatorModel> operators) {
        ArrayList<OperatorModel> matched = new ArrayList<>();
        String pattern = nomor == null ? "" : nomor.replace(" ", "").toLowerCase().trim();
        for (OperatorModel operator : operators) {
            if (operator == null) {
                continue;
            }
            if (operator.getPrefix() == null) {
                continue;
            }
            for (String prefix : operator.getPrefix()) {
                int length = Math.min(prefix.length(), pattern.length());
                if (prefix.substring(0, length).toLowerCase().trim().equals(pattern.substring(0, length))) {
                    if (!matched.contains(operator)) {
                        matched.add(operator);
                    }
                    break;
                }
            }
        }
        return matched;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        callback.accept(matchOperators(s.toString(), operators));
    }
}
