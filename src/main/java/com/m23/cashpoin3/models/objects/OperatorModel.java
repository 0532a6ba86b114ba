package com.m23.cashpoin3.models.objects;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.m23.cashpoin3.R;

import java.util.ArrayList;

/**
 * A mobile or service operator with its number prefixes and, once loaded, its products. Parsed by
 * Gson (keys equal to the field names) and passed between screens as the "operator" Parcelable.
 */
public final class OperatorModel implements Parcelable {

    public static final Parcelable.Creator<OperatorModel> CREATOR = new Parcelable.Creator<OperatorModel>() {
        @Override
        public OperatorModel createFromParcel(Parcel in) {
            return new OperatorModel(in);
        }

        @Override
        public OperatorModel[] newArray(int size) {
            return new OperatorModel[size];
        }
    };

    private String operatorid;
    private String operatornama;
    private String operatorurlimage;
    /**
     * Short name, used as the tab title of the operator's product page.
     */
    private String alias;
    /**
     * Number prefixes of this operator, e.g. "0812".
     */
    private ArrayList<String> prefix;
    private ArrayList<ProductModel> product;

    private OperatorModel() {
    }

    private OperatorModel(Parcel in) {
        operatorid = in.readString();
        operatornama = in.readString();
        operatorurlimage = in.readString();
        alias = in.readString();
        prefix = in.createStringArrayList();
        product = in.createTypedArrayList(ProductModel.CREATOR);
    }

    public String getOperatorid() {
        return operatorid;
    }

    public String getOperatornama() {
        return operatornama;
    }

    public String getOperatorurlimage() {
        return operatorurlimage;
    }

    public String getAlias() {
        return alias;
    }

    public ArrayList<String> getPrefix() {
        return prefix;
    }

    public ArrayList<ProductModel> getProduct() {
        return product;
    }

    /**
     * Drops the products loaded so far, keeping an empty list.
     */
    public void emptyProduct() {
        this.product = new ArrayList<>();
    }

    public void addProduct(ProductModel productModel) {
        if (this.product == null) {
            this.product = new ArrayList<>();
        }
        this.product.add(productModel);
    }

    /**
     * The operator the Digipos, Rita, Sidompul and Simple purchases go out under: those products are
     * sold by the app itself, so it carries the app's name and no prefixes, image or products.
     */
    public static OperatorModel newDigiposOperator(Context context) {
        OperatorModel operator = new OperatorModel();
        operator.operatorid = "0";
        operator.operatornama = context.getString(R.string.app_name);
        operator.operatorurlimage = "";
        operator.alias = operator.operatornama;
        operator.prefix = new ArrayList<>();
        operator.product = new ArrayList<>();
        return operator;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(operatorid);
        dest.writeString(operatornama);
        dest.writeString(operatorurlimage);
        dest.writeString(alias);
        dest.writeStringList(prefix);
        dest.writeTypedList(product);
    }
}
