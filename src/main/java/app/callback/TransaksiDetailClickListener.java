/*
 * Handles the buttons of the transaction detail screen by kind. The actions are copying the SN or
 * destination to the clipboard with a toast, opening the print screen, opening the complaint
 * screen with a prefilled message, or closing. Every action except closing first checks that the
 * activity's transaksi is set and otherwise does nothing.
 */
package app.callback;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.analytics.AnalyticsHelper;
import com.m23.cashpoin3.activity.CetakActivity;
import com.m23.cashpoin3.activity.KomplainActivity;
import com.m23.cashpoin3.activity.TransaksiDetailActivity;

public final class TransaksiDetailClickListener implements View.OnClickListener {
   // 0: copy SN, 1: copy destination, 2: print, 3: complain, otherwise: back
   public final int kind;
   public final TransaksiDetailActivity activity;

   public TransaksiDetailClickListener(TransaksiDetailActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      TransaksiDetailActivity activity = this.activity;
      switch(kind) {
         case 0:
            if (activity.transaksi != null) {
               AnalyticsHelper.copyToClipboard(activity, "SN", activity.transaksi.getSn());
               Toast.makeText(activity, "SN Berhasil Disalin Ke Clipboard", Toast.LENGTH_SHORT).show();
            }
            break;
         case 1:
            if (activity.transaksi != null) {
               AnalyticsHelper.copyToClipboard(activity, "Tujuan", activity.transaksi.getTujuan());
               Toast.makeText(activity, "Tujuan Berhasil Disalin Ke Clipboard", Toast.LENGTH_SHORT).show();
            }
            break;
         case 2:
            if (activity.transaksi != null) {
               Intent intent = new Intent(activity, CetakActivity.class);
               Intent printIntent = intent.putExtra("idtransaksi", activity.transaksi.getId()).putExtra("kodeproduk", activity.transaksi.getKodeproduk());
               activity.startActivity(printIntent);
               // The detail screen finishes after starting the print screen, so going back from
               // printing does not return here.
               activity.finish();
            }
            break;
         case 3:
            if (activity.transaksi != null) {
               String tujuan = activity.transaksi.getTujuan();
               String id = activity.transaksi.getId();
               String tanggal = activity.transaksi.getTanggal();
               Intent intent = new Intent(activity, KomplainActivity.class);
               // The prefilled text lists destination, id and date and ends with 'Pesan: ' for the
               // user's own words. For tujuan X and id 7 it starts 'Tujuan: X, Id Transaksi: 7,
               // Tanggal: '.
               Intent complainIntent = intent.putExtra("pesan", "Tujuan: " + tujuan + ", Id Transaksi: " + id + ", Tanggal: " + tanggal + ", Pesan: ");
               activity.startActivity(complainIntent);
               activity.finish();
            }
            break;
         // Kind 4 and any other value outside 0 to 3 simply close the screen.
         default:
            activity.finish();
      }

   }
}
