package com.m23.cashpoin3;

/**
 * Ids of the bindable variables of the app's layouts, as passed to notifyPropertyChanged and
 * setVariable. 0 stands for every property.
 */
public class BR {
    public static final int _all = 0;

    public static final int titleText = 1;

    public static final int nomor = 2;

    public static final int items = 3;

    public static final int note = 4;

    public static final int struk = 5;

    public static final int reference = 6;

    public static final int transaksi = 7;

    public static final int user = 8;

    public static final int viewModel = 9;
}
