package unnamed;

public final class BlockQuoteStarter extends BlockStarter
{
  public final QuoteNode parser = new QuoteNode();

  @Override
  public BlockNode getBlockParser() {
    return parser;
  }

  // Matches a '>' marker indented by fewer than four columns; one following space or tab is consumed too.
  @Override
  public BlockContinuation tryStart(LineState parserState) {
    int i = parserState.nextNonSpace;
    CharSequence line = parserState.line;
    if (parserState.indent < 4)
    {

      if ((i < line.length()) && (line.charAt(i) == '>'))
      {
        // Column just past the '>'. Column 0 with indent 2 gives 3, or 4 when a space or tab
        // follows.
        int i2 = 1 + (parserState.column + parserState.indent);

        CharSequence localCharSequence = parserState.line;
        if (i + 1 < localCharSequence.length())
        {
          char c = localCharSequence.charAt(i + 1);
          if ((c == '\t') || (c == ' '))
            i2 = i2 + 1;
        }
        return new BlockContinuation(-1, i2, false);
      }
    }
    // Returned when the indent is four or more, or when the first non-space character is not '>'.
    return null;
  }
}
