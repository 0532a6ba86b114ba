package app.config;

/**
 * Number prefixes whose subscribers may be offered HVC products (getDigiposProduk with kategori
 * "hvc"); the product screens check a number against the first eight.
 */
public final class HvcPrefixes {

    public static final String[] PREFIXES = {"0811", "0812", "0813", "0821", "0822", "0823", "0852", "0853"};
    public static final String[] prefixes = PREFIXES;

    private HvcPrefixes() {
    }
}
