package unnamed

/**
 * The markdown toolbar's styles. QUOTE (ordinal 4) prefixes the line once, HEADING (ordinal 5)
 * adds one more leading marker each time, the others wrap the selection in [marker].
 */
enum class MarkdownStyle(@JvmField val marker: String) {
    BOLD("**"),
    ITALICS("_"),
    STRIKETHROUGH("~~"),
    CODE("`"),
    QUOTE(">"),
    HEADING("#"),
    HIGHLIGHT("=="),
}
