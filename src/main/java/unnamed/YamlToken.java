package unnamed;

/**
 * yamlkt's Token: the tokens TokenStream.nextToken returns, each with the character that starts it.
 * A string's text is in TokenStream.text; STRING_NULL is an unquoted null ("null" or "~").
 */
public enum YamlToken {
    COMMA(','),
    COLON(':'),
    MULTILINE_LIST_FLAG('-'),
    LIST_BEGIN('['),
    LIST_END(']'),
    MAP_BEGIN('{'),
    MAP_END('}'),
    STRING('"'),
    STRING_NULL('~');

    public final char value;

    YamlToken(char value) {
        this.value = value;
    }
}
