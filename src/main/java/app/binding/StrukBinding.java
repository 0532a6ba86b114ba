/*
 * Abstract receipt binding base that stores five text views, plus the title, note, reference and
 * StrukModel values a subclass writes into them. It observes no fields. Callers push data through
 * the three abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.m23.cashpoin3.models.objects.StrukModel;

public abstract class StrukBinding extends ViewDataBinding {

    public final TextView textFooter;
    public final TextView textHeader;
    public final TextView textNote;
    public final TextView textReference;
    public final TextView textStrukTitle;
    public String mReference;
    public String mTitleText;
    public String mNote;
    public StrukModel mStruk;

    /**
     * The views arrive in header, footer, note, title, reference order, which differs from their
     * field order.
     */
    public StrukBinding(Object bindingComponent, View root, TextView textHeader, TextView textFooter, TextView textNote, TextView textStrukTitle, TextView textReference) {
        super(bindingComponent, root, 0);
        this.textHeader = textHeader;
        this.textFooter = textFooter;
        this.textNote = textNote;
        this.textStrukTitle = textStrukTitle;
        this.textReference = textReference;
    }

    public abstract void setTitleText(String titleText);

    public abstract void setNote(String note);

    public abstract void setStruk(StrukModel struk);
}
