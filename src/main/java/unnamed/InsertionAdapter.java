/*
 * Scans from start up to the first line break, comma, closing bracket or brace, or '#'. It trims
 * that span and maps it to null, Boolean, Integer, Long, Double or the text, tried in that order.
 */
package unnamed;

/** yamlkt's dynamic scalar: the plain scalar at start in source as null, a boolean, a number or the text. */
public final class InsertionAdapter {
    private InsertionAdapter() {
    }

    public static Object parseValue(String source, int start) {
        int end = start;
        // The scan also stops at the end of source, so a scalar running to the end is read whole.
        while (end < source.length() && "\r\n,]}#".indexOf(source.charAt(end)) < 0) {
            end++;
        }
        String text = source.substring(start, end).trim();
        switch (text) {
            // An empty or all-space span trims to "" and reads as null.
            case "":
            case "~":
            case "null":
                return null;
            case "true":
                return true;
            case "false":
                return false;
            default:
                try {
                    long value = Long.parseLong(text);
                    // Values that fit in an int stay Integer: 5 gives Integer 5, while 3000000000
                    // gives Long.
                    return value == (int) value ? (Object) (int) value : (Object) value;
                } catch (NumberFormatException notInteger) {
                    try {
                        // parseDouble also accepts forms such as 1.5e3 and NaN. Anything else,
                        // such as abc, comes back as the trimmed text.
                        return Double.parseDouble(text);
                    } catch (NumberFormatException notNumber) {
                        return text;
                    }
                }
        }
    }
}
