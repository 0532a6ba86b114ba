/*
 * Handles the two buttons of the bill result screen. Code 0 opens CetakActivity with the
 * fragment's transaction id and product code, then finishes the host activity. Any other code only
 * finishes the host activity.
 */
package app.transaksi.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.m23.cashpoin3.activity.CetakActivity;

public final class TagihanClickListener implements View.OnClickListener {

  public final int action;

  public final TagihanFragment fragment;

  public TagihanClickListener(final TagihanFragment tagihanFragment, int i) { 
    super();
     action = i;
     fragment = tagihanFragment;
  }

  @Override
  public final void onClick(View view) { 
      switch (action) {
          case 0: {
              Intent intent = new Intent(fragment.context, CetakActivity.class);
              // The transaction id travels under the key "idclient", and the product code under
              // "kodeproduk".
              intent.putExtra("idclient", fragment.idTrx);
              intent.putExtra("kodeproduk", fragment.kodeProduk);
              fragment.startActivity(intent);
              ((Activity) fragment.context).finish();
              return;
          }
          default:
              ((Activity) fragment.context).finish();
              return;
      }
  }
}
