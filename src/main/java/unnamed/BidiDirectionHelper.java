/*
 * Finds the text direction at the start or at the end of a string, returning -1 for left-to-right,
 * 1 for right-to-left and 0 when nothing decides. Both scans read per-character directionality
 * codes through a ReverseBidiIterator, moving its position themselves. Both also track embedding
 * depth themselves: embedding and override openers and POP_DIRECTIONAL_FORMAT change it. Static
 * fields hold the two mark strings and two shared instances, one for each isRtl value.
 */
package unnamed;

public final class BidiDirectionHelper {
    public static final String lrmMark;
    public static final String rlmMark;
    public static final BidiDirectionHelper ltrContext;
    public static final BidiDirectionHelper rtlContext;
    public final boolean isRtl;

    static {
        lrmMark = Character.toString((char) 8206);
        rlmMark = Character.toString((char) 8207);
        // Shared instances for false and true; isRtl is the only state an instance has.
        ltrContext = new BidiDirectionHelper(false);
        rtlContext = new BidiDirectionHelper(true);
    }

    public BidiDirectionHelper(boolean isRtl) {
        this.isRtl = isRtl;
    }

    // Direction at the start of the text: -1 for left-to-right, 1 for right-to-left, 0 when undetermined.
    public static int firstStrongDirection(String input) {
        ReverseBidiIterator reverseBidiIterator = new ReverseBidiIterator(input);
        // Starts the iterator at index 0 for the forward read; the backward pass below later
        // resumes from wherever this scan stopped.
        reverseBidiIterator.position = 0;
        // firstEmbeddingLevel stays 0 until a character that is not a control is met while the
        // depth is not 0; that depth is then copied here and ends the loop. embeddingDirection
        // keeps the direction of the latest opener, and a pop resets it to 0.
        int firstEmbeddingLevel = 0;
        int embeddingDirection = 0;
        int embeddingLevel = 0;
        while (true) {
            int position = reverseBidiIterator.position;
            // Forward scan. BOUNDARY_NEUTRAL is skipped. Embedding controls change the level. The first
            // strong character at level 0 decides. Anything else reached inside an embedding ends
            // the scan. An empty string returns 0.
            if (position >= reverseBidiIterator.length || firstEmbeddingLevel != 0) {
                break;
            }
            String text = reverseBidiIterator.text;
            boolean highSurrogate = Character.isHighSurrogate(reverseBidiIterator.lastChar = text.charAt(position));
            int nextPosition = reverseBidiIterator.position;
            byte directionality;
            // A high surrogate is read as a whole code point, advancing two chars for a
            // supplementary character; for a lone high surrogate codePointAt returns the char
            // itself and charCount is 1.
            if (highSurrogate) {
                int codePoint = Character.codePointAt(text, nextPosition);
                int currentPosition = reverseBidiIterator.position;
                reverseBidiIterator.position = Character.charCount(codePoint) + currentPosition;
                directionality = Character.getDirectionality(codePoint);
            } else {
                nextPosition++;
                reverseBidiIterator.position = nextPosition;
                char lastChar = reverseBidiIterator.lastChar;
                // Chars below U+0700 take their code from the iterator's lookup table; all others
                // ask Character.getDirectionality.
                if (lastChar < '\u0700') {
                    directionality = ReverseBidiIterator.directionalityTable[lastChar];
                } else {
                    directionality = Character.getDirectionality(lastChar);
                }
            }
            // Codes are Character.DIRECTIONALITY_* values: 0 L, 1 R, 2 AL, 9 BOUNDARY_NEUTRAL, 14/15
            // LRE/LRO, 16/17 RLE/RLO, 18 POP_DIRECTIONAL_FORMAT.
            if (directionality != 0) {
                if (directionality != 1 && directionality != 2) {
                    if (directionality == 9) {
                        continue;
                    }
                    switch (directionality) {
                        case 14:
                        case 15:
                            embeddingLevel++;
                            embeddingDirection = -1;
                            continue;
                        case 16:
                        case 17:
                            embeddingLevel++;
                            embeddingDirection = 1;
                            continue;
                        case 18:
                            embeddingLevel--;
                            embeddingDirection = 0;
                            continue;
                        default:
                            // Neutral and weak characters fall out of the switch to the depth copy
                            // below; at depth 0 that copy is 0, so they are skipped. A pop with no
                            // opener makes the depth negative, so the next such character also
                            // ends the scan.
                            break;
                    }
                } else if (embeddingLevel == 0) {
                    return 1;
                }
            } else if (embeddingLevel == 0) {
                return -1;
            }
            firstEmbeddingLevel = embeddingLevel;
        }
        // Example: RLE followed by a Latin letter. RLE sets depth 1 and direction 1, the letter is
        // read at depth 1 and stops the loop, and 1 is returned from embeddingDirection.
        if (firstEmbeddingLevel != 0) {
            if (embeddingDirection != 0) {
                return embeddingDirection;
            }
            // After a pop, the embedding direction is no longer known, so the text is walked back
            // from where the scan stopped. Each pop raises the depth and each opener not at the
            // recorded depth lowers it. The first opener found at the recorded depth gives the
            // answer.
            while (reverseBidiIterator.position > 0) {
                switch (reverseBidiIterator.previousDirectionality()) {
                    case 14:
                    case 15:
                        if (firstEmbeddingLevel == embeddingLevel) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:
                        if (firstEmbeddingLevel == embeddingLevel) {
                            return 1;
                        }
                        break;
                    case 18:
                        embeddingLevel++;
                        continue;
                    default:
                        continue;
                }
                embeddingLevel--;
            }
        }
        return 0;
    }

    // Direction at the end of the text: -1 for left-to-right, 1 for right-to-left, 0 when undetermined.
    public static int lastStrongDirection(String input) {
        ReverseBidiIterator reverseBidiIterator = new ReverseBidiIterator(input);
        // Starting at length makes the first previousDirectionality call read the last char.
        reverseBidiIterator.position = reverseBidiIterator.length;
        int embeddingLevel = 0;
        outer:
        while (true) {
            // targetLevel is re-read from the current depth each time the loop restarts through
            // continue outer; 0 means no embedding holding the end of the text has been found yet.
            int targetLevel = embeddingLevel;
            while (reverseBidiIterator.position > 0) {
                byte directionality = reverseBidiIterator.previousDirectionality();
                if (directionality != 0) {
                    if (directionality != 1 && directionality != 2) {
                        if (directionality != 9) {
                            // Read backward, a pop comes before its opener, so pops raise the
                            // depth and openers lower it again; an opener at targetLevel is the
                            // embedding that holds the end of the text, and its direction decides.
                            switch (directionality) {
                                case 14:
                                case 15:
                                    if (targetLevel == embeddingLevel) {
                                        return -1;
                                    }
                                    break;
                                case 16:
                                case 17:
                                    if (targetLevel == embeddingLevel) {
                                        return 1;
                                    }
                                    break;
                                case 18:
                                    embeddingLevel++;
                                    continue;
                                default:
                                    // A neutral char inside an embedding, while no target is set,
                                    // makes the current depth the target.
                                    if (targetLevel == 0) {
                                        continue outer;
                                    }
                                    continue;
                            }
                            embeddingLevel--;
                        }
                        continue;
                    }
                    // A strong char inside an embedding does not decide; if no target is set yet,
                    // its depth becomes the target so that embedding's opener decides. Example:
                    // reading a, RLE, b, PDF backward, PDF sets depth 1, b sets the target to 1,
                    // then RLE matches it and returns 1.
                    if (embeddingLevel != 0) {
                        if (targetLevel == 0) {
                            continue outer;
                        }
                        continue;
                    }
                    return 1;
                }
                // Example: for "abc" the first char read is c, a left-to-right letter at depth 0,
                // so -1 is returned at once.
                if (embeddingLevel == 0) {
                    return -1;
                }
                if (targetLevel == 0) {
                    continue outer;
                }
            }
            // Reaching the start with no decision gives 0, as does an empty string.
            return 0;
        }
    }
}
