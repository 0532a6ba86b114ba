// Stand-in for the DantSu ESCPOS-ThermalPrinter-Android library (com.dantsu.escposprinter), which
// the registry does not serve: the exception of the same name.
package com.dantsu.escposprinter.exceptions;

public class EscPosBarcodeException extends Exception {

    public EscPosBarcodeException(String errorMessage) {
        super(errorMessage);
    }
}
