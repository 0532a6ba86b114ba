/*
 * Fills a receipt layout's five text views from a title text, a reference, a note and a
 * StrukModel. Each setter stores its value, sets its own bit in mDirtyFlags and asks for a rebind.
 * executeBindings then rewrites only the views whose bit is set, or all of them when the
 * full-invalidation bit 16 is set. Bit 1 feeds the header, 2 the reference, 4 the note, and 8 the
 * footer and struk title together. The other id'd views, including the two buttons, are only
 * mapped and cast.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.StrukModel;

import ir.beigirad.zigzagview.ZigzagView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class StrukDetailBinding extends StrukBinding {

    /**
     * Slots 7 to 13 come from this table. The constructor reads slot 0 as the scroll view, 1 as
     * the constraint layout and 2 to 6 as the text views.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_appbar, 7);
        sViewsWithIds.put(R.id.relativeLayout2, 8);
        sViewsWithIds.put(R.id.card_struk, 9);
        sViewsWithIds.put(R.id.linearlayout_koloms, 10);
        sViewsWithIds.put(R.id.linearlayout_tokens, 11);
        sViewsWithIds.put(R.id.btn_share, 12);
        sViewsWithIds.put(R.id.btn_cetak, 13);
    }

    public StrukDetailBinding(View root) {
        // The mapping runs inside the this() call because the superclass constructor needs the
        // text views, and no statement may run before it.
        this(root, ViewDataBinding.mapBindings(null, root, 14, null, sViewsWithIds));
    }

    private StrukDetailBinding(View root, Object[] indents) {
        // Slot 3 becomes textHeader, 5 textFooter, 6 textNote, 4 textStrukTitle and 2
        // textReference, following the superclass parameter order.
        super(null, root, (TextView) indents[3], (TextView) indents[5], (TextView) indents[6], (TextView) indents[4], (TextView) indents[2]);
        final MaterialButton buttonCetak = (MaterialButton) indents[13];
        final MaterialButton buttonShare = (MaterialButton) indents[12];
        final MaterialCardView cardStruk = (MaterialCardView) indents[9];
        final LinearLayout layoutKoloms = (LinearLayout) indents[10];
        final LinearLayout layoutTokens = (LinearLayout) indents[11];
        final View mainAppbar = (View) indents[7];
        final ZigzagView zigzagView = (ZigzagView) indents[8];
        final ScrollView scrollView = (ScrollView) indents[0];
        scrollView.setTag(null);
        final ConstraintLayout constraintLayout = (ConstraintLayout) indents[1];
        constraintLayout.setTag(null);
        textHeader.setTag(null);
        textFooter.setTag(null);
        textNote.setTag(null);
        textStrukTitle.setTag(null);
        textReference.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a concurrent setter either lands in
        // this pass or keeps its bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read after the flags are cleared. A setter running in between is either
        // picked up now or leaves its bit for another pass, so no update is lost.
        String textStruk = mTitleText;
        String textReferensi = mReference;
        String textNote = mNote;
        StrukModel struk = mStruk;
        String strukFooter = null;
        String strukTitle = null;
        // Mask 24 is bits 8 and 16, so a new StrukModel or a full invalidation rereads it. With a
        // null model both texts stay null and the views are cleared.
        if ((dirtyFlags & 24) != 0) {
            if (struk != null) {
                // read struk.footer
                strukFooter = struk.getFooter();
                // read struk.title
                strukTitle = struk.getTitle();
            }
        }
        // Mask 17 is bits 1 and 16. The text from setTitleText goes to textHeader, while
        // textStrukTitle comes from the model.
        if ((dirtyFlags & 17) != 0) {

            TextViewBindingAdapter.setText(this.textHeader, textStruk);
        }
        if ((dirtyFlags & 24) != 0) {

            TextViewBindingAdapter.setText(this.textFooter, strukFooter);
            TextViewBindingAdapter.setText(this.textStrukTitle, strukTitle);
        }
        // Mask 20 is bits 4 and 16. For example, setNote alone leaves the flags at 4, so of the
        // four writes only this one runs.
        if ((dirtyFlags & 20) != 0) {

            TextViewBindingAdapter.setText(this.textNote, textNote);
        }
        // Mask 18 is bits 2 and 16, set by setReference or a full invalidation.
        if ((dirtyFlags & 18) != 0) {

            TextViewBindingAdapter.setText(this.textReference, textReferensi);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 matches every mask in executeBindings, so the next pass writes all five
            // views.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    /**
     * Public because CetakActivity assigns mReference and the dirty bit itself, then asks for the
     * rebind.
     */
    @Override
    public final void requestRebind() {
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setTitleText(String TitleText) {
        this.mTitleText = TitleText;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setNote(String Note) {
        this.mNote = Note;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setStruk(StrukModel Struk) {
        this.mStruk = Struk;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change made inside a StrukModel shows only after setStruk is
        // called again or everything is invalidated.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids are checked in turn; an unknown id returns false and leaves every field
        // unchanged.
        if (com.m23.cashpoin3.BR.titleText == variableId) {
            setTitleText((String) variable);
        } else if (com.m23.cashpoin3.BR.note == variableId) {
            setNote((String) variable);
        } else if (com.m23.cashpoin3.BR.struk == variableId) {
            setStruk((StrukModel) variable);
        } else if (com.m23.cashpoin3.BR.reference == variableId) {
            setReference((String) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Bit 2 marks a new reference text (the store name line of the receipt).
     */
    public final void setReference(String reference) {
        this.mReference = reference;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(com.m23.cashpoin3.BR.reference);
        requestRebind();
    }
}
