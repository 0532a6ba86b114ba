/*
 * Handles two buttons of EditDownlineActivity: kind 0 closes the screen, and any other kind checks
 * the markup field and, if it passes, sends the update.
 */
package app.callback;

import android.view.View;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.EditDownlineActivity;

import app.api.TransactionRequest;
import app.util.FieldUtils;

import java.util.ArrayList;

public final class EditDownlineClickListener implements View.OnClickListener {
     public final int kind;
     public final EditDownlineActivity activity;

     public EditDownlineClickListener(EditDownlineActivity activity1, int i) {
          this.kind = i;
          this.activity = activity1;
     }

     @Override
     public final void onClick(View view) {
          int i = this.kind;
          EditDownlineActivity editDownlineActivity = this.activity;
          switch (i) {
               case 0:
                    editDownlineActivity.finish();
                    return;
               default:
                    int i2 = EditDownlineActivity.DEFAULT_CODE;
                    editDownlineActivity.getClass();
                    ArrayList arrayList = new ArrayList();
                    // Only a field whose text is non-null and whose length is below 1 fails:
                    // length 0 sets the error and adds the message. With null text the check is
                    // skipped.
                    if (editDownlineActivity.markupInput.getEditText().getText() != null && FieldUtils.getLength(editDownlineActivity.markupInput) < 1) {
                         editDownlineActivity.markupInput.setError("Markup minimal 1 digit");
                         arrayList.add("Markup minimal 1 digit");
                    }
                    // The button is disabled before the request, so it cannot be sent twice;
                    // DelayedEnableRunnable turns it back on through the RequestCallback this
                    // listener owns.
                    if (Boolean.valueOf(arrayList.size() == 0)) {
                         editDownlineActivity.updateButton.setEnabled(false);
                         android.support.v4.media.b_2 b2 = new android.support.v4.media.b_2(R.drawable.main_logo_light_small, editDownlineActivity, "", "");
                         String id = editDownlineActivity.user.getId();
                         // The user id and markup value are sent with the activity's session
                         // helper.
                         new TransactionRequest(id, FieldUtils.getValue(editDownlineActivity.markupInput), editDownlineActivity, editDownlineActivity.session, new RequestCallback(this, 1, b2));
                    }
                    return;
          }
     }
}
