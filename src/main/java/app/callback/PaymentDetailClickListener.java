/*
 * Handles the back button and the payment guide button of the payment detail screen. The guide
 * branch reads the method id from the view model's current payment detail and maps it to a guide
 * index. It then shows the matching guide fragment through PaymentDetailActivity.showGuide.
 */
package app.callback;

import android.view.View;

import com.m23.cashpoin3.activity.PaymentDetailActivity;
import com.m23.cashpoin3.models.objects.PaymentDetailModel;
import payment.guide.BniGuideFragment;
import payment.guide.MandiriGuideFragment;
import payment.guide.PermataGuideFragment;
import payment.guide.QrisGuideFragment;

public final class PaymentDetailClickListener implements View.OnClickListener {
   // 0: back button, otherwise: show payment guide
   public final int kind;
   public final PaymentDetailActivity activity;

   public PaymentDetailClickListener(PaymentDetailActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      PaymentDetailActivity activity = this.activity;
      switch(kind) {
         case 0:
            activity.finish();
            break;
         default:
            // Assumes the payment detail value and its method are present; a null here throws
            // NullPointerException.
            String id = ((PaymentDetailModel)activity.viewModel.paymentDetail.getValue()).getMethod().getId();
            // maps the payment method id to a guide index
            byte index = -1;
            // Switching on hashCode and then confirming with equals is the usual form of a string
            // switch. A one-character string hashes to its char code, so "1" gives 49 and "6"
            // gives 54.
            switch(id.hashCode()) {
               case 49:
                  if (id.equals("1")) {
                     index = 0;
                  }
                  break;
               case 50:
                  if (id.equals("2")) {
                     index = 4;
                  }
                  break;
               case 51:
                  if (id.equals("3")) {
                     index = 5;
                  }
                  break;
               case 52:
                  if (id.equals("4")) {
                     index = 1;
                  }
                  break;
               case 53:
                  if (id.equals("5")) {
                     index = 2;
                  }
                  break;
               case 54:
                  if (id.equals("6")) {
                     index = 3;
                  }
                  break;
               default:
            }

            // Only indexes 0 to 3 open a guide. Ids 1, 4, 5 and 6 map to the four fragments below
            // in order. Ids 2 and 3 (indexes 4 and 5) and unknown ids (index -1) leave the screen
            // unchanged.
            switch(index) {
               case 0:
                  PaymentDetailActivity.showGuide(activity, new BniGuideFragment());
                  break;
               case 1:
                  PaymentDetailActivity.showGuide(activity, new MandiriGuideFragment());
                  break;
               case 2:
                  PaymentDetailActivity.showGuide(activity, new PermataGuideFragment());
                  break;
               case 3:
                  PaymentDetailActivity.showGuide(activity, new QrisGuideFragment());
            }
      }

   }
}
