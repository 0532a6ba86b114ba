// Stand-in for the DantSu ESCPOS-ThermalPrinter-Android library (com.dantsu.escposprinter), which
// the registry does not serve: the exception of the same name.
package com.dantsu.escposprinter.exceptions;

public class EscPosEncodingException extends Exception {

    public EscPosEncodingException(String errorMessage) {
        super(errorMessage);
    }
}
