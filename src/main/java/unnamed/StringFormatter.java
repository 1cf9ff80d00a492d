package unnamed;

/** The string templates of YamlScalars. */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** prefix followed by value in lower-case hexadecimal: ("\\u000", 10) gives "\\u000a". */
    public static String format(String prefix, int value) {
        return prefix + Integer.toHexString(value);
    }

    /** value between open and close: ('\'', "'", "a") gives "'a'". */
    public static String surround(char open, String close, String value) {
        return open + value + close;
    }
}
