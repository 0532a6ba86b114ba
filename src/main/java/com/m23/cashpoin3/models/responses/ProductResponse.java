/*
 * Builds the items list in one of three ways, chosen by constructor. The first gives a plain list
 * of BannerModel objects from "data". The second gives a mixed list of operator-header ListItems
 * and product ListItems, or, with flag 2, plain wording strings. The third adds products to
 * OperatorModel entries supplied by the caller. Each constructor first runs the superclass
 * constructor and then acts only when the inherited o is true. Because items is a raw ArrayList,
 * its element type depends on which constructor built it.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.BannerModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.utils.AppUtils;

import java.lang.reflect.Type;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import crash.CrashReporter;
import json.GsonConverter;
import app.items.ListItem;
import androidx.appcompat.app.AppCompatActivity;

public final class ProductResponse extends c0_2 {
    /**
     * Raw list, initialised empty at declaration. Depending on the constructor, it holds
     * BannerModel, ListItem, String or OperatorModel elements.
     */
    public ArrayList items = new ArrayList<>();
    public ProductResponse(JSONObject response, Context parent) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        super(response, parent);
        try {
            if ((Boolean) o) {
                JSONArray data = ((JSONObject) n).getJSONArray("data");
                GsonConverter gson = new GsonConverter();
                // The element type here is BannerModel, not a product type. Code reading items
                // from this constructor must cast to BannerModel.
                Type listType = new TypeToken<ArrayList<BannerModel>>() {}.getType();
                this.items = (ArrayList) gson.fromJson(data.toString(), listType);
            }
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            // Failures are recorded in CrashReporter and also logged through AppUtils.logError
            // with a fixed label string. Construction still succeeds, with items left as they
            // were.
            AppUtils.logError(parent, "MainHomeFragment refreshSettings()", e);
        }
    }
    // flag 2 reads the "wording" entries; any other flag reads products under operator headers
    public ProductResponse(JSONObject response, AppCompatActivity parent, int flag) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        super(response, parent);
        switch (flag) {
            default:
                this.items = new ArrayList<>();
                // This branch has no try. A missing key or a non-object row throws JSONException
                // out of the constructor.
                if ((Boolean) o) {
                    JSONArray data = ((JSONObject) this.n).getJSONArray("data");
                    GsonConverter gson = new GsonConverter();
                    // Starts at "0", so the first row gets a header unless its idoperator is
                    // exactly "0".
                    String lastOperator = "0";
                    for (int i = 0; i < data.length(); ++i) {
                        JSONObject item = data.getJSONObject(i);
                        // A header is added whenever idoperator differs from the previous row's,
                        // so rows must arrive grouped by operator. For example, ids A, A, B, A
                        // give headers A, B, A: seven items for four products.
                        if (!lastOperator.equals(item.getString("idoperator"))) {
                            this.items.add(new ListItem(item.getString("namaoperator")));
                        }
                        lastOperator = item.getString("idoperator");
                        ProductModel pr = (ProductModel) gson.fromJson(ProductModel.class, item.toString());
                        this.items.add(new ListItem(pr));
                    }
                }
                break;
            case 2:
                try {
                    // A null "data" is checked before reading it. A malformed entry is recorded in
                    // CrashReporter, and the strings added before it stay in items.
                    if ((Boolean) o && !((JSONObject) n).isNull("data")) {
                        JSONArray all = ((JSONObject) n).getJSONArray("data");
                        for (int i = 0; i < all.length(); i++) {
                            this.items.add(all.getJSONObject(i).getString("wording"));
                        }
                    }
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                }
                return;
        }
    }
    /**
     * Uses the caller's opr list itself as items, not a copy. Changes made here are therefore
     * visible through opr, and every element must be an OperatorModel or the casts throw
     * ClassCastException.
     */
    public ProductResponse(JSONObject response, Context parent, ArrayList opr) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        super(response, parent);
        if ((Boolean) o) {
            JSONArray data = ((JSONObject) n).getJSONArray("data");
            this.items = opr;
            // Calls emptyProduct() on every operator before any row is matched.
            for (int i = 0; i < this.items.size(); ++i) {
                ((OperatorModel) this.items.get(i)).emptyProduct();
            }

            for (int i = 0; i < data.length(); ++i) {
                JSONObject d = data.getJSONObject(i);
                // Each row is checked against every operator. A row matching two operators with
                // the same id is added to both, and a row matching none is dropped.
                for (int j = 0; j < this.items.size(); ++j) {
                    if (((OperatorModel) this.items.get(j)).getOperatorid().equals(d.getString("operator"))) {
                        OperatorModel item = (OperatorModel) this.items.get(j);
                        // promo defaults to false when absent, and hargapromo falls back to harga.
                        // For example, a row with harga 5000 and no promo keys gives promo false
                        // and promo price 5000. The other keys are required and throw
                        // JSONException if missing.
                        item.addProduct(new ProductModel(
                                d.getString("kodeproduk"),
                                d.getString("nama"),
                                d.getString("deskripsi"),
                                d.getInt("harga"),
                                d.getInt("poin"),
                                d.getBoolean("gangguan"),
                                d.getBoolean("kosong"),
                                d.has("promo") && d.getBoolean("promo"),
                                d.has("hargapromo") ? d.getInt("hargapromo") : d.getInt("harga"),
                                1
                        ).setOperatorid(((OperatorModel) this.items.get(j)).getOperatorid()));
                    }
                }
            }
        }
    }
}
