/*
 * Decodes a YAML block structure from a token stream. A kind of 0 reads a block map of key: value
 * pairs, and 1 reads a block sequence of '-' entries. Element indices are decided by reading the
 * next token and then pushing it, or its text, back onto the lexer's pushback stack so that the
 * element's decoder sees it again. A token that belongs outside the block ends decoding with
 * DECODE_DONE.
 */
package unnamed;

import kotlin.text.CharsKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;

public final class YamlBlockDecoder extends YamlIndentedDecoder {
   public int index;
   public final int kind;
   public final ValueSource input;

   public YamlBlockDecoder(ValueSource input, int indent, int kind) {
      super(indent, input, kind == 1 ? "Yaml Block Sequence" : "Yaml Block Map");
      this.kind = kind;
      this.input = input;
   }

   @Override
   public final int getDecodedKind() {
      switch (kind) {
         case 0:
            return 7;
         default:
            return 8;
      }
   }

   @Override
   public final boolean decodeSequentially() {
      switch (kind) {
         case 0:
            return false;
         default:
            return false;
      }
   }

   @Override
   public boolean isInBlock(int indent) {
      switch (kind) {
         case 1:
            // A sequence accepts entries at or deeper than its own indent, e.g. with blockIndent 2
            // a '-' at indent 2 or 4 counts, but not one at 0.
            return blockIndent <= indent;
         default:
            return super.isInBlock(indent);
      }
   }

   @Override
   public boolean decodeNotNullMark() {
      switch (kind) {
         case 0: {
            // A token other than the null string is pushed back for the value's decoder, and the
            // value counts as present only if that token sits deeper than the indent seen before
            // reading.
            TokenStream lexer = input.lexer;
            int startIndent = lexer.indent;
            boolean more = false;
            YamlToken token = lexer.nextToken(false);
            if (token != null && token != YamlToken.STRING_NULL) {
               lexer.pushback.push(token);
               if (lexer.indent > startIndent) {
                  more = true;
               }
            }
            return more;
         }
         default:
            return super.decodeNotNullMark();
      }
   }

   @Override
   public final int decodeElementIndex(SerialDescriptor descriptor) {
      int kind = this.kind;
      ValueSource input = this.input;
      int result = CompositeDecoder.DECODE_DONE;
      switch (kind) {
         case 0: {
            TokenStream lexer = input.lexer;
            int index = this.index;
            // keys take even indices; an odd index is the value of the key just read
            if ((index & 1) != 0) {
               // The odd value index is returned without reading, since its key's token and colon
               // were handled when the even index was given.
               this.index = index + 1;
               result = index;
            } else {
               YamlToken token = lexer.nextToken(false);
               if (token != null) {
                  if (token == YamlToken.STRING) {
                     int tokenIndent = lexer.indent;
                     // A key shallower than the block belongs to an outer map, so its text is
                     // pushed back and DECODE_DONE ends this map.
                     if (tokenIndent < blockIndent) {
                        String text = lexer.text;
                        text.getClass();
                        lexer.pushback.push(text);
                     } else if (isInBlock(tokenIndent)) {
                        YamlToken separator = lexer.nextToken(false);
                        if (separator != YamlToken.COLON) {
                           throw JsonUtils2.createJsonException(lexer,
                                 "There must be a COLON between map key and value but found " + separator
                                 + " for '" + descriptor.getSerialName() + "'", null, -1, null);
                        }
                        // The colon must be followed by whitespace unless the input ends right
                        // after it, e.g. 'a:b' fails while 'a: b' passes.
                        if (lexer.pos != lexer.source.length()) {
                           char next = lexer.source.charAt(lexer.pos);
                           if (!CharsKt.isWhitespace(next)) {
                              throw JsonUtils2.createJsonException(lexer,
                                    "Expected whitespace after COLON but found " + next + " for '"
                                    + descriptor.getSerialName() + "'", null, -1, null);
                           }
                        }
                        String text = lexer.text;
                        text.getClass();
                        // The key text goes back on the stack for the key's decoder, the even
                        // index is returned, and index moves on to the odd value slot.
                        lexer.pushback.push(text);
                        result = this.index;
                        this.index = result + 1;
                     }
                  } else {
                     // Any token other than a string ends the map and is left for the caller.
                     lexer.pushback.push(token);
                  }
               }
            }
            return result;
         }
         default: {
            int index = this.index;
            TokenStream lexer = input.lexer;
            // The first element must begin with '-'; Failures.fail handles any other token.
            if (index == 0) {
               YamlToken token = lexer.nextToken(false);
               if (token == YamlToken.MULTILINE_LIST_FLAG) {
                  result = this.index;
                  this.index = result + 1;
               } else {
                  Failures.fail(token, "The beginning token must be '-' but found ");
                  result = 0;
               }
            } else {
               YamlToken token = lexer.nextToken(false);
               if (token != null) {
                  if (token == YamlToken.MULTILINE_LIST_FLAG) {
                     // A '-' outside the block belongs to an enclosing structure, so it is pushed
                     // back and the sequence ends.
                     if (isInBlock(lexer.indent)) {
                        result = this.index;
                        this.index = result + 1;
                     } else {
                        lexer.pushback.push(token);
                     }
                  } else if (token == YamlToken.STRING) {
                     String text = lexer.text;
                     text.getClass();
                     lexer.pushback.push(text);
                  } else {
                     lexer.pushback.push(token);
                  }
               }
            }
            return result;
         }
      }
   }

   @Override
   public boolean getStopOnComma() {
      switch (kind) {
         case 1:
            // Commas never end sequence entries.
            return false;
         default:
            return super.getStopOnComma();
      }
   }
}
