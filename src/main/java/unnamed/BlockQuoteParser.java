/*
 * Keeps a commonmark BlockQuote open while each following line starts with a '>' marker. getBlock
 * returns the one node created with the parser, and tryContinue decides line by line whether the
 * quote goes on.
 */
package unnamed;

import org.commonmark.internal.BlockContinueImpl;
import org.commonmark.internal.util.Parsing;
import org.commonmark.node.Block;
import org.commonmark.node.BlockQuote;
import org.commonmark.parser.block.AbstractBlockParser;
import org.commonmark.parser.block.BlockContinue;
import org.commonmark.parser.block.ParserState;

public final class BlockQuoteParser extends AbstractBlockParser
{
  public final BlockQuote block = new BlockQuote();

  @Override
  public Block getBlock() {
    return block;
  }

  // Matches a '>' marker indented by fewer than four columns; one following space or tab is consumed too.
  @Override
  public BlockContinue tryContinue(ParserState parserState) {
    int i = parserState.getNextNonSpaceIndex();
    CharSequence line = parserState.getLine();
    if (parserState.getIndent() < Parsing.CODE_BLOCK_INDENT)
    {

      if ((i < line.length()) && (line.charAt(i) == '>'))
      {
        // The column after the marker is the current column plus the indent plus one. For example,
        // column 0 with indent 2 gives 3, or 4 when a space follows.
        int i2 = 1 + (parserState.getColumn() + parserState.getIndent());

        CharSequence localCharSequence = parserState.getLine();
        if (i + 1 < localCharSequence.length())
        {
          char c = localCharSequence.charAt(i + 1);
          if ((c == '\t') || (c == ' '))
            i2 = i2 + 1;
        }
        return new BlockContinueImpl(-1, i2, false);
      }
    }
    // Returning null tells the parser the quote cannot continue on this line.
    return null;
  }
}
