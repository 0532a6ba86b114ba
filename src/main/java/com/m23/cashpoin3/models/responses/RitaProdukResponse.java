/*
 * Groups products into categories from a server response whose data is a JSON object keyed by
 * category name. After the superclass constructor runs, the inherited o and p are copied to public
 * fields. Then, when o is true and data is present, each key's array is converted with Gson into
 * RitaProdukModel objects, and each product is tagged with its key. Non-empty groups are appended
 * as RitaProdukKategoriModel entries.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.rita.RitaProdukKategoriModel;
import com.m23.cashpoin3.models.objects.rita.RitaProdukModel;

import json.GsonConverter;

import java.lang.reflect.Type;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class RitaProdukResponse extends c0_2 {

    /** Same values as o (status) and p (message), under the names callers read. */
    public Object success;
    public Object message;

    public final ArrayList<RitaProdukKategoriModel> ritaProduk = new ArrayList<>();

    public RitaProdukResponse(JSONObject object, Context context) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        super(object, context);
        // Copied before the try block, so both fields are set even when parsing later fails.
        this.success = this.o;
        this.message = this.p;
        // Any exception ends parsing and is logged, and categories added before it stay in the list.
        try {
            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // skips parsing and leaves the list empty.
            if ((Boolean) o && !((JSONObject) n).isNull("data")) {
                JSONObject J = ((JSONObject) n).getJSONObject("data");

                int length = J.length();
                GsonConverter gsonConverter = new GsonConverter();
                Type typeProdukArrayList = new TypeToken<ArrayList<RitaProdukModel>>() {}.getType();

                for (Iterator<String> iterProdukByKategori = J.keys(); iterProdukByKategori.hasNext(); ) {
                    ArrayList<RitaProdukModel> ritaProdukArrayList;
                    String key = iterProdukByKategori.next();
                    // Each value must be an array; a non-array value throws and stops the loop.
                    ritaProdukArrayList = (ArrayList) gsonConverter.fromJson(J.getJSONArray(key).toString(), typeProdukArrayList);

                    // An empty array adds no category. For example, data {"a":[p1,p2],"b":[]}
                    // yields one category "a" holding two products.
                    if (ritaProdukArrayList.size() > 0) {
                        for (RitaProdukModel ritaProdukModel : ritaProdukArrayList) {
                            ritaProdukModel.setKategori(key);
                        }
                        ritaProduk.add(new RitaProdukKategoriModel(key, ritaProdukArrayList));
                    }
                }
            }
        } catch (Exception e) {
            Log.w("RitaProdukResponse", "Failed to parse product categories", e);
        }
    }
}
