/*
 * Builds a TransaksiElektrikActivity from a Pulsa menu parsed from JSON, then makes a
 * PaymentTransaction its presenter. Hand-made pay replies go to a TransactionResponseListener, and
 * the test checks the dialog each status raises. The order matters: the first two dialogs are
 * dismissed, while the unknown status's dialog stays open so its OK can be tapped.
 */
package com.m23.cashpoin3;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.media.b_2;

import app.clicks.CallbackDispatcher;

import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikActivity;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;

import json.GsonConverter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import transaction.PaymentTransaction;
import transaction.TransactionResponseListener;

/**
 * J, the pay step's reply branches the stand-in server never sends for a saldo purchase: status 0
 * (not processed yet), 23 (queued) and an unknown status, whose OK asks for the PIN again.
 */
public class PayStepTest extends AppTestBase {

    @Test
    public void notYetQueuedAndUnknownStatusesEachGetTheirDialog() throws Exception {
        KategoriMenuModel menu = new GsonConverter().fromJson(KategoriMenuModel.class,
                "{\"id\":101,\"nama\":\"Pulsa\",\"type\":2,\"operators\":[\"TSEL\"]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransaksiElektrikActivity.class).putExtra("menu", menu);
        TransaksiElektrikActivity screen = Robolectric.buildActivity(TransaksiElektrikActivity.class, intent).setup().get();
        PaymentTransaction pay = new PaymentTransaction("081299990001", "S5", menu, null, 1, 0, 0, screen);
        // The presenter is swapped, so the listener's replies act on pay and its state can be read
        // at the end.
        screen.presenter = pay;
        TransactionResponseListener replies = new TransactionResponseListener(pay, new b_2(R.drawable.ic_sand_clock, screen, "", ""), new CallbackDispatcher(1, screen));

        reply(replies, 0, "Menunggu supplier");
        assertShown("Belum Proses", "Menunggu supplier");
        reply(replies, 23, "Antre di supplier");
        assertShown("Transaksi Diproses", "Antre di supplier");
        reply(replies, 7, "Status baru");
        assertShown("Status Unknown: 7", "Status baru");
        clickInDialog(R.id.dialog_ok);
        // The PIN keypad counts as shown once the current dialog holds keyboard_recyclerview.
        waitUntil("PIN asked again", () -> dialog() != null && dialog().findViewById(R.id.keyboard_recyclerview) != null);
        // After the OK of the unknown status, pay.state must be 1.
        assertTrue("resent as forced", pay.state == 1);
    }

    private static void reply(TransactionResponseListener replies, int status, String pesan) throws Exception {
        // Outer status true and code 0 wrap the data, and the inner status picks the dialog. idtrx
        // and saldo are fixed because only status and pesan differ between cases.
        replies.onResponse(new JSONObject().put("status", true).put("code", 0).put("message", "")
                .put("data", new JSONObject().put("status", status).put("pesan", pesan).put("idtrx", "77").put("saldo", 1000)));
        // Idling lets the dialog the reply posts reach the screen before it is read.
        idle();
    }

    private static void assertShown(String title, String message) {
        String shown = dialogText();
        assertTrue(shown, shown.contains(title) && shown.contains(message));
        // The unknown status's dialog stays open, because its OK leads to the PIN step.
        if (!title.startsWith("Status Unknown")) dialog().dismiss();
    }
}
