package app.adapters;

import com.m23.cashpoin3.models.objects.OperatorModel;

/**
 * Told which operator row of an OperatorAdapter was tapped.
 */
public interface OperatorListener {

    void onOperatorClick(OperatorModel operator);
}
