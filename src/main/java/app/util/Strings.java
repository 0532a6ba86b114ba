package app.util;

/**
 * String joining used by the generated bindings; a null part is written as "null", as string
 * concatenation does.
 */
public final class Strings {

    private Strings() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
