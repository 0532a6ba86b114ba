package com.m23.cashpoin3.models.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

import com.m23.cashpoin3.R;

import java.util.ArrayList;

/**
 * One line of the payment confirmation dialog: a product or top-up, and the admin fee of the
 * chosen payment channel.
 */
public final class PaymentItemModel {

    private String nama;
    private String desc;
    /**
     * Price of one unit.
     */
    private int price;
    private int quantity;
    /**
     * Logo URL; empty when the row shows logoDrawable instead.
     */
    private String logo;
    private Drawable logoDrawable;

    public PaymentItemModel(String nama, String desc, int price, int quantity, String logo, Drawable logoDrawable) {
        this.nama = nama;
        this.desc = desc;
        this.price = price;
        this.quantity = quantity;
        this.logo = logo;
        this.logoDrawable = logoDrawable;
    }

    public String getNama() {
        return nama;
    }

    public String getDesc() {
        return desc;
    }

    public int getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getLogo() {
        return logo;
    }

    public Drawable getLogoDrawable() {
        return logoDrawable;
    }

    /**
     * The line of a balance top-up of nominal, which may carry thousands separators.
     */
    public static PaymentItemModel newTopupItem(Context context, String nominal) {
        return new PaymentItemModel("Topup Saldo", "Deposit saldo " + context.getString(R.string.app_name), toAmount(nominal), 1,
                "", ContextCompat.getDrawable(context, R.drawable.main_logo_light_small));
    }

    /**
     * The admin fee line of paying basePrice through method.
     */
    public static PaymentItemModel newAdminItem(Context context, PaymentMethodModel method, String basePrice) {
        return new PaymentItemModel("Biaya Admin", String.valueOf(method.getNama()), method.getAdminFee(toAmount(basePrice)), 1,
                method.getLogo() != null ? method.getLogo() : "", ContextCompat.getDrawable(context, R.drawable.main_logo_light_small));
    }

    /**
     * Sum of price times quantity over the lines.
     */
    public static int getTotalPrice(ArrayList<PaymentItemModel> items) {
        int total = 0;
        for (PaymentItemModel item : items) {
            total += item.price * item.quantity;
        }
        return total;
    }

    /**
     * The digits of an amount text as a number, e.g. "50,000" gives 50000; 0 when there are none.
     */
    private static int toAmount(String text) {
        String digits = String.valueOf(text).replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
