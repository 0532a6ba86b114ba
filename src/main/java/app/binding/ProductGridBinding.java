/*
 * Abstract binding base that keeps a layout's views: a main button, two cards, a frame, a divider,
 * a label, a row layout and five text views. It also holds a PaymentDetailViewModel. A subclass
 * maps the views and hands them to the constructor, which only stores them. The library is told to
 * reserve two observed field slots.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.viewmodels.PaymentDetailViewModel;

public abstract class ProductGridBinding extends ViewDataBinding {

    public final MaterialButton buttonMain;
    public final MaterialCardView cardFirst;
    public final MaterialCardView cardSecond;
    public final FrameLayout frameContainer;
    public final View dividerView;

    public final TextView textLabel;
    public final LinearLayout layoutRow;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    /**
     * Left null until something assigns it; nothing in this class reads it.
     */
    public PaymentDetailViewModel mViewModel;

    /**
     * The views are stored by position. Swapping two TextView arguments in the subclass call still
     * compiles, but silently swaps which view each field names.
     */
    public ProductGridBinding(Object bindingComponent, View root, MaterialButton buttonMain, MaterialCardView cardFirst, MaterialCardView cardSecond, FrameLayout frameContainer, View dividerView, TextView textLabel, LinearLayout layoutRow, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive) {
        super(bindingComponent, root, 2);
        this.buttonMain = buttonMain;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.frameContainer = frameContainer;
        this.dividerView = dividerView;
        this.textLabel = textLabel;
        this.layoutRow = layoutRow;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

}
