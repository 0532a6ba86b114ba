/*
 * Handles clicks on the number-entry fragment. Code 0 validates the typed number and starts a
 * purchase for the fragment's product. Any other code hands off to the contact adapter. The
 * fragment's listener is treated as a NewTransaksiSingleProduk activity, and its title and product
 * fields are set before either purchase path starts.
 */
package app.transaksi.ui;

import android.view.View;

import androidx.appcompat.widget.c0_2;

import com.m23.cashpoin3.activity.transaksi.NewTransaksiSingleProduk;
import com.m23.cashpoin3.models.objects.ProductModel;

import app.callback.RequestCallback;
import app.util.FieldUtils;
import results.HistoryResultCallback;
import auth.AuthResult;
import transaction.PaymentTransaction;

public final class NomorInputClickListener implements View.OnClickListener {

  public final int action;

  public final TransaksiNomorFragment owner;

  public NomorInputClickListener(TransaksiNomorFragment fragment, int i) { 
      action = i;
      owner = fragment;
  }

  @Override
  public final void onClick(View view) { 
      switch (action) {
          case 0:
              // Passes when the text is null or at least 4 characters long; for example, "0812"
              // passes and "081" shows the error.
              if (owner.inputLayout.getEditText().getText() == null || FieldUtils.getTextLength(owner.inputLayout) >= 4) {
                  TransaksiNomorListener listener = owner.listener;
                  String nomorString = String.valueOf(owner.inputLayout.getEditText().getText());
                  ProductModel productModel = owner.product;
                  // The cast throws ClassCastException if the listener is any other type.
                  NewTransaksiSingleProduk activity = (NewTransaksiSingleProduk) listener;
                  activity.title = nomorString;
                  activity.product = productModel;
                  // Products of any type other than 3 go through a c0_2 request with
                  // HistoryResultCallback code 15. Type 3 is submitted directly, but only when
                  // c0_2.b returns true; otherwise nothing happens.
                  if (productModel.getJenisproduk() != 3) {
                      c0_2 request = new c0_2(productModel, activity.operator, activity, new HistoryResultCallback(activity, nomorString, productModel, 15));
                      request.f();
                  } else if (c0_2.b(activity, null)) {
                      // The transaction is kept on the activity as its presenter, so later steps
                      // can act on the same transaction.
                      activity.presenter = new PaymentTransaction(nomorString, productModel, activity.menu, null, 5, 0, 0, activity);
                      activity.presenter.submitTransaction(new AuthResult(3), new RequestCallback(activity, 17, nomorString));
                  }
              } else {
                  owner.inputLayout.setError("Nomor minimal 4 Digit");
              }
              return;
          default:
              owner.contactAdapter.h();
              return;
      }
  }
}
