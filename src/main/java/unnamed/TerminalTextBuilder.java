/*
 * Builds caption text from a stream of characters. setPenAttributes and setPenColor open and close
 * italic, underline and colour runs as buffer offsets, and each character other than a newline
 * goes into captionStringBuilder. On a newline, append snapshots the buffer into rolledUpCaptions,
 * restarts any open runs at the start of the empty buffer, and trims old lines. reset sets every
 * default, and the constructor calls it, so a new builder starts with opaque white text on opaque
 * black.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import androidx.media3.common.util.Assertions;

import java.util.ArrayList;

/**
 * Accumulates caption text into styled lines. A style run opens at a buffer offset and becomes
 * a span when it is closed, at a newline, or when a line is built.
 */
public final class TerminalTextBuilder {
    /**
     * getArgbColorFromCeaColor(2, 2, 2, 0) gives opaque white, ARGB (255, 255, 255, 255).
     */
    public static final int COLOR_SOLID_WHITE = getArgbColorFromCeaColor(2, 2, 2, 0);
    /**
     * Opaque black, ARGB (255, 0, 0, 0). setPenColor opens no background run for this value.
     */
    public static final int COLOR_SOLID_BLACK = getArgbColorFromCeaColor(0, 0, 0, 0);
    public static final int[] WINDOW_STYLE_JUSTIFICATION = {0, 0, 0, 0, 0, 2, 0};
    public static final int[] WINDOW_STYLE_PRINT_DIRECTION = {0, 0, 0, 0, 0, 0, 2};
    public static final int[] WINDOW_STYLE_SCROLL_DIRECTION = {3, 3, 3, 3, 3, 3, 1};
    public static final boolean[] WINDOW_STYLE_WORD_WRAP = {false, false, false, true, true, true, false};
    /**
     * Static fields initialise in textual order, so the colour constants above are ready here.
     * Entries are opaque black, except at indices 1 and 4, which are fully transparent black.
     */
    public static final int[] WINDOW_STYLE_FILL = {
        COLOR_SOLID_BLACK,
        getArgbColorFromCeaColor(0, 0, 0, 3),
        COLOR_SOLID_BLACK,
        COLOR_SOLID_BLACK,
        getArgbColorFromCeaColor(0, 0, 0, 3),
        COLOR_SOLID_BLACK,
        COLOR_SOLID_BLACK
    };
    public static final int[] PEN_STYLE_FONT_STYLE = {0, 1, 2, 3, 4, 3, 4};
    public static final int[] PEN_STYLE_EDGE_TYPE = {0, 0, 0, 0, 0, 3, 3};
    /**
     * Opaque black, except at indices 5 and 6, which are fully transparent black.
     */
    public static final int[] PEN_STYLE_BACKGROUND = {
        COLOR_SOLID_BLACK, COLOR_SOLID_BLACK, COLOR_SOLID_BLACK, COLOR_SOLID_BLACK, COLOR_SOLID_BLACK, getArgbColorFromCeaColor(0, 0, 0, 3), getArgbColorFromCeaColor(0, 0, 0, 3)
    };

    /**
     * reset sets it to opaque black.
     */
    public int windowFillColor;
    /**
     * Colour of the open or last-opened background run. reset sets it equal to windowFillColor.
     */
    public int backgroundColor;
    /**
     * Colour of the open or last-opened foreground run. It starts as opaque white.
     */
    public int foregroundColor;
    public int windowStyleId;
    public int penStyleId;
    public boolean defined;
    public int priority;
    public boolean relativePositioning;
    public boolean visible;
    public int verticalAnchor;
    public int horizontalAnchor;
    public int anchorId;
    public int justification;
    public final SpannableStringBuilder captionStringBuilder;
    /**
     * The four start positions below are -1 when no run is open, and otherwise the buffer offset
     * where the run began.
     */
    public int italicsStartPosition;
    public int underlineStartPosition;
    public int foregroundColorStartPosition;
    public int backgroundColorStartPosition;
    public int row;
    /**
     * After reset this is 15. append uses it to trim lines only while rowLock is true.
     */
    public int rowCount;
    public boolean rowLock;
    /**
     * Finished lines, oldest first.
     */
    public final ArrayList rolledUpCaptions;

    public TerminalTextBuilder() {
        this.rolledUpCaptions = new ArrayList();
        this.captionStringBuilder = new SpannableStringBuilder();
        // reset also gives every field its first value, so it must run after both containers
        // exist.
        this.reset();
    }

    /**
     * A channel is full (255) when its argument is above 1 and off otherwise. Mode sets alpha: 0,
     * 1 and any other value give 255, 2 gives 127 and 3 gives 0, so getArgbColorFromCeaColor(0, 0, 0, 3) is fully
     * transparent.
     */
    public static int getArgbColorFromCeaColor(int red, int green, int blue, int mode) {
        // checkIndex accepts only 0 to 3 and throws IndexOutOfBoundsException otherwise.
        Assertions.checkIndex(red, 0, 4);
        Assertions.checkIndex(green, 0, 4);
        Assertions.checkIndex(blue, 0, 4);
        Assertions.checkIndex(mode, 0, 4);
        int alpha = mode == 0
            ? 255
            : (mode == 1
                ? 255
                : (mode == 2
                    ? 127
                    : (mode == 3
                        ? 0
                        : 255)));
        // Arguments of 1 give 0 just like 0 does. For example, (2, 0, 0, 2) gives ARGB (127, 255,
        // 0, 0), and (1, 1, 1, 0) gives opaque black.
        int redChannel = red > 1 ? 255 : 0;
        int greenChannel = green > 1 ? 255 : 0;
        int blueChannel = blue > 1 ? 255 : 0;
        return Color.argb(alpha, redChannel, greenChannel, blueChannel);
    }

    public final void append(char ch) {
        SpannableStringBuilder buffer = this.captionStringBuilder;
        if (ch == '\n') {
            // The line is built before the buffer is cleared, so open runs are closed at the
            // line's end in the snapshot.
            SpannableString line = this.buildSpannableString();
            this.rolledUpCaptions.add(line);
            buffer.clear();
            // A run still open carries over to the next line: its start moves to offset 0 of the
            // now-empty buffer. Runs that were closed stay -1.
            if(this.italicsStartPosition != -1){
                this.italicsStartPosition = 0;
            }

            if(this.underlineStartPosition != -1){
                this.underlineStartPosition = 0;
            }

            if(this.foregroundColorStartPosition != -1){
                this.foregroundColorStartPosition = 0;
            }

            if(this.backgroundColorStartPosition != -1){
                this.backgroundColorStartPosition = 0;
            }

            // Drops the oldest lines until fewer than rowCount remain. The second loop caps the
            // list at 14 lines even when rowLock is false.
            while(this.rowLock && this.rolledUpCaptions.size() >= this.rowCount){
                this.rolledUpCaptions.remove(0);
            }

            while(this.rolledUpCaptions.size() >= 15){
                this.rolledUpCaptions.remove(0);
            }
        }
        else{
           // Any other character, control characters included, is appended as it is.
           buffer.append(ch);
        }
    }

    /**
     * Works on a copy, so open runs are closed only in the result and stay open in captionStringBuilder.
     * Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    public final SpannableString buildSpannableString(){
        SpannableStringBuilder line = new SpannableStringBuilder(this.captionStringBuilder);
        int length = line.length();
        // An empty buffer gets no spans at all.
        if(length > 0) {
            if(this.italicsStartPosition != -1){
                line.setSpan(new StyleSpan(Typeface.ITALIC), this.italicsStartPosition, length, 33);
            }

            if(this.underlineStartPosition != -1){
                line.setSpan(new UnderlineSpan(), this.underlineStartPosition, length, 33);
            }

            if(this.foregroundColorStartPosition != -1){
                line.setSpan(new ForegroundColorSpan(this.foregroundColor), this.foregroundColorStartPosition, length, 33);
            }

            if(this.backgroundColorStartPosition != -1){
                line.setSpan(new BackgroundColorSpan(this.backgroundColor), this.backgroundColorStartPosition, length, 33);
            }
        }

        // The result is an independent snapshot, so later edits to the buffer do not reach lines
        // already stored.
        return new SpannableString(line);
    }

    public final void reset(){
        // Clears stored lines and text. Open runs are dropped without producing spans.
        this.rolledUpCaptions.clear();
        this.captionStringBuilder.clear();
        this.italicsStartPosition = -1;
        this.underlineStartPosition = -1;
        this.foregroundColorStartPosition = -1;
        this.backgroundColorStartPosition = -1;
        this.row = 0;
        this.defined = false;
        this.visible = false;
        this.priority = 4;
        this.relativePositioning = false;
        this.verticalAnchor = 0;
        this.horizontalAnchor = 0;
        this.anchorId = 0;
        this.justification = 0;
        this.rowCount = 15;
        this.rowLock = true;
        this.windowStyleId = 0;
        this.penStyleId = 0;
        this.windowFillColor = COLOR_SOLID_BLACK;
        this.foregroundColor = COLOR_SOLID_WHITE;
        // Read after windowFillColor is set, so the background starts as opaque black.
        this.backgroundColor = this.windowFillColor;
    }

    public final void setPenAttributes(boolean italic, boolean underline){
        SpannableStringBuilder line = this.captionStringBuilder;
        // Each attribute works as a toggle. An open run is closed when its flag is false, with a
        // span from its start to the current length. A run is opened at the current length when
        // the flag is true and none is open. For example, italics open at 3 with length 8 and
        // italic false gives a span over [3, 8) and resets the start to -1. true while a run is
        // open changes nothing.
        if(italicsStartPosition != -1){
            if(!italic) {
                line.setSpan(new StyleSpan(Typeface.ITALIC), this.italicsStartPosition, line.length(), 33);
                this.italicsStartPosition = -1;
            }
        }
        else if(italic){
            this.italicsStartPosition = line.length();
        }

        if(underlineStartPosition != -1){
            if(!underline){
                line.setSpan(new UnderlineSpan(), this.underlineStartPosition, line.length(), 33);
                this.underlineStartPosition = -1;
            }
        }
        else if(underline){
            this.underlineStartPosition = line.length();
        }

    }

    public final void setPenColor(int foreground, int background){
        SpannableStringBuilder line = this.captionStringBuilder;
        // A run is closed only when the colour actually changes, so passing the same colour keeps
        // it open. For example, red open from 2 with length 6 and then white gives a red span over
        // [2, 6), and no new run opens for white.
        if(this.foregroundColorStartPosition != -1 && this.foregroundColor != foreground){
            line.setSpan(new ForegroundColorSpan(this.foregroundColor), this.foregroundColorStartPosition, line.length(), 33);
            this.foregroundColorStartPosition = -1;
        }

        if(foreground != COLOR_SOLID_WHITE && this.foregroundColorStartPosition == -1){
            this.foregroundColorStartPosition = line.length();
            this.foregroundColor = foreground;
        }

        if(this.backgroundColorStartPosition != -1 && this.backgroundColor != background){
            line.setSpan(new BackgroundColorSpan(this.backgroundColor), this.backgroundColorStartPosition, line.length(), 33);
            this.backgroundColorStartPosition = -1;
        }

        // Same rule for the background, where opaque black opens no run.
        if(background != COLOR_SOLID_BLACK && this.backgroundColorStartPosition == -1){
            this.backgroundColorStartPosition = line.length();
            this.backgroundColor = background;
        }
    }
}
