/*
 * Callable reference that copies a literal block's lines from the TokenStream's source into its
 * buffer, advancing pos, with YamlScalars measuring indents and emitting the trailing breaks.
 */
package unnamed;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to yamlkt's readLinesForMultilineLiteralString, the reader of a literal
 * block scalar ('|'): every line indented at least indent is kept as it is, with its line break
 * and the indentation beyond indent; blank lines stay.
 */
public final class ReadLinesLiteralFunction extends FunctionReferenceImpl implements Function3 {

    public static final ReadLinesLiteralFunction READ_LINES_MULTILINE_LITERAL = new ReadLinesLiteralFunction(3,
            YamlScalars.class, "readLinesForMultilineLiteralString",
            "readLinesForMultilineLiteralString$YamlUtils__EscapeKt(Lnet/mamoe/yamlkt/internal/TokenStream;IZ)V", 1);

    public ReadLinesLiteralFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object lexerArg, Object indentArg, Object keepLineBreaksArg) {
        TokenStream lexer = (TokenStream) lexerArg;
        int indent = ((Number) indentArg).intValue();
        boolean keepLineBreaks = (Boolean) keepLineBreaksArg;
        String source = lexer.source;
        int lineCount = 0;
        int lineBreaks = 0;
        int currentIndent = indent;
        // Stops at the first line indented less than indent, or at end of input.
        while (currentIndent >= indent && lexer.pos != source.length()) {
            // Breaks go between lines, so the first line gets none.
            if (lineCount > 0) {
                lexer.append('\n');
            }
            // Extra indentation is kept: a line at 6 in a block at indent 4 gets two spaces; the
            // first line, at currentIndent equal to indent, gets none.
            for (int i = indent; i < currentIndent; i++) {
                lexer.append(' ');
            }
            int lineStart = lexer.pos;
            while (lexer.pos != source.length() && source.charAt(lexer.pos) != '\n') {
                lexer.pos++;
            }
            if (lexer.pos > lineStart) {
                // The end passed is the index of the line's last character; an empty line appends
                // nothing.
                lexer.appendRange(lineStart, lexer.pos - 1, source);
            }
            // Skips the '\n' so the next read starts on the following line.
            if (lexer.pos != source.length()) {
                lexer.pos++;
            }
            Pair indentAndBreaks = YamlScalars.readIndentation(lexer);
            currentIndent = ((Number) indentAndBreaks.getFirst()).intValue();
            lineBreaks = ((Number) indentAndBreaks.getSecond()).intValue();
            // Each blank line skipped keeps its line break.
            for (int i = 0; i < lineBreaks; i++) {
                lexer.append('\n');
            }
            lineCount++;
        }
        // keepLineBreaks is used only here, along with the final indent, the line count and the
        // last blank-line count.
        YamlScalars.emitBlankLines(lexer, indent, currentIndent, lineCount, keepLineBreaks, lineBreaks);
        return Unit.INSTANCE;
    }
}
