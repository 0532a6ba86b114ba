/*
 * Base for the full-screen payment guide dialogs. onAttach keeps the Context that later steps rely
 * on, onCreate applies the slide-up full-screen style before the dialog exists, and onCreateDialog
 * removes the title bar and hands the window to ActivityHelper. Subclasses build their own view
 * and call addGuideSections, which turns each section into a title card followed by a vertical
 * list of that array's strings.
 */
package payment.guide;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.card.MaterialCardView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

public class GuideFragmentBase extends DialogFragment {
    /**
     * Set in onAttach and null before it; onCreateDialog and addGuideSections both read it.
     */
    public Context context;

    @Override
    public final void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogSlideUp);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The no-title feature has to be requested before the dialog's content is set, so it is
        // done here as the dialog is made.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityHelper.setupDialogWindow(dialog.getWindow(), context);

        return dialog;
    }

    // Each section is {title, name of the string-array resource with the steps}.
    public final void addGuideSections(LinearLayout parentLayout, String[][] sections) {
        for (String[] section : sections) {
            String titleText = section[0];
            String guideResName = section[1];

            // getIdentifier returns 0 for an unknown name, and getStringArray(0) then throws
            // Resources.NotFoundException, so every listed name must exist as an array resource.
            int guideResId = getResources().getIdentifier(guideResName, "array", context.getPackageName());
            String[] guideSteps = getResources().getStringArray(guideResId);

            FrameLayout.LayoutParams cardLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            // Margins and paddings here are raw pixels, not dp.
            cardLayoutParams.setMargins(0, 30, 0, 15);

            MaterialCardView cardView = new MaterialCardView(context, null);
            cardView.setRadius(0f);
            cardView.setElevation(0f);
            cardView.setLayoutParams(cardLayoutParams);

            LinearLayout titleLayout = new LinearLayout(context);
            titleLayout.setPadding(30, 25, 30, 25);
            TextView title = new TextView(context);
            title.setText(titleText);
            title.setTextAppearance(R.style.BoldFontText);
            title.setTypeface(ResourcesCompat.getFont(context, R.font.customfont_bold));
            title.setTextColor(getResources().getColor(R.color.text_dark, null));
            titleLayout.addView(title);
            cardView.addView(titleLayout);

            LinearLayout stepsLayout = new LinearLayout(context);
            stepsLayout.setOrientation(LinearLayout.VERTICAL);
            stepsLayout.setPadding(30, 0, 30, 0);

            for (String step : guideSteps) {
                TextView stepText = new TextView(context);
                stepText.setText(step);
                stepText.setTextAppearance(R.style.LightFontText);
                stepText.setTypeface(ResourcesCompat.getFont(context, R.font.customfont_light));
                stepText.setTextColor(getResources().getColor(R.color.text_dark, null));
                stepsLayout.addView(stepText);
            }

            // The card and the steps are added as two sibling children, title first, so each
            // section adds two views to parentLayout.
            parentLayout.addView(cardView);
            parentLayout.addView(stepsLayout);
        }
    }
}
