/*
 * Reads a folded multi-line string from a TokenStream, line by line, and appends the folded text
 * to the lexer. READ_LINES_MULTILINE_FOLDED is a function reference to
 * YamlScalars.readLinesForMultilineFoldedString, taking the lexer, the block's indent and
 * keepLineBreaks. Each pass copies one line. YamlScalars.readIndentation then gives the next
 * line's indent and line-break count, and these decide the separator that goes before the next
 * line. The final counts go to YamlScalars.emitBlankLines.
 */
package unnamed;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ReadLinesFoldedFunction extends FunctionReferenceImpl implements Function3 {

    public static final ReadLinesFoldedFunction READ_LINES_MULTILINE_FOLDED = new ReadLinesFoldedFunction(3,
            YamlScalars.class, "readLinesForMultilineFoldedString",
            "readLinesForMultilineFoldedString$YamlUtils__EscapeKt(Lnet/mamoe/yamlkt/internal/TokenStream;IZ)V", 1);

    public ReadLinesFoldedFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object lexerArg, Object indentArg, Object keepLineBreaksArg) {
        TokenStream lexer = (TokenStream) lexerArg;
        int indent = ((Number) indentArg).intValue();
        boolean keepLineBreaks = (Boolean) keepLineBreaksArg;
        int lineCount = 0;
        int lineBreaks = 0;
        // True when the gap before the current line reported line breaks; a newline was then
        // already appended, so no joining space is added.
        boolean previousHadBreaks = true;
        int currentIndent = indent;
        // Stops once the next line is indented less than indent, or when the source is used up.
        while (currentIndent >= indent) {
            int cursor = lexer.pos;
            String source = lexer.source;
            if (cursor == source.length()) {
                break;
            }
            int lineStart = lexer.pos;
            int lineLength = 0;
            while (lexer.pos != source.length() && source.charAt(lexer.pos) != '\n') {
                lineLength++;
                lexer.pos++;
            }
            if (lineCount > 0) {
                if (currentIndent > indent) {
                    // a more indented line keeps its line break and extra indentation
                    lexer.append('\n');
                    // With indent 2 and currentIndent 4, this appends a newline and then two
                    // spaces; currentIndent is counted down here and reassigned from
                    // readIndentation before the loop test.
                    int firstExtraColumn = indent + 1;
                    if (firstExtraColumn <= currentIndent) {
                        while (true) {
                            lexer.append(' ');
                            if (currentIndent == firstExtraColumn) {
                                break;
                            }
                            currentIndent--;
                        }
                    }
                } else if (lineLength > 0 && !previousHadBreaks) {
                    // folded lines are joined with a space
                    lexer.append(' ');
                }
            }
            if (lineLength > 0) {
                // lexer.pos now sits on the newline or at the end of the source, so lexer.pos - 1
                // is the line's last character.
                lexer.appendRange(lineStart, lexer.pos - 1, source);
            }
            if (lexer.pos != source.length()) {
                // Steps over the newline so that readIndentation starts on the next line.
                lexer.pos++;
            }
            Pair indentAndBreaks = YamlScalars.readIndentation(lexer);
            currentIndent = ((Number) indentAndBreaks.getFirst()).intValue();
            lineBreaks = ((Number) indentAndBreaks.getSecond()).intValue();
            previousHadBreaks = lineBreaks > 0;
            // However many breaks are reported, only one newline is appended here.
            if (lineBreaks > 0) {
                lexer.append('\n');
            }
            lineCount++;
        }
        YamlScalars.emitBlankLines(lexer, indent, currentIndent, lineCount, keepLineBreaks, lineBreaks);
        return Unit.INSTANCE;
    }
}
