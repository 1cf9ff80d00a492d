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
 * Accumulates terminal output into styled lines. A style run opens at a buffer offset and becomes
 * a span when it is closed, at a newline, or when a line is built.
 */
public final class TerminalTextBuilder {
    /**
     * makeColor(2, 2, 2, 0) gives opaque white, ARGB (255, 255, 255, 255).
     */
    public static final int defaultForeground = makeColor(2, 2, 2, 0);
    /**
     * Opaque black, ARGB (255, 0, 0, 0). setColors opens no background run for this value.
     */
    public static final int defaultColor = makeColor(0, 0, 0, 0);
    public static final int[] boldTable = {0, 0, 0, 0, 0, 2, 0};
    public static final int[] underlineTable = {0, 0, 0, 0, 0, 0, 2};
    public static final int[] weightTable = {3, 3, 3, 3, 3, 3, 1};
    public static final boolean[] italicTable = {false, false, false, true, true, true, false};
    public static final int[] backgroundTable = {
        defaultColor,
        makeColor(0, 0, 0, 3),
        defaultColor,
        defaultColor,
        makeColor(0, 0, 0, 3),
        defaultColor,
        defaultColor
    };
    public static final int[] foregroundTable = {0, 1, 2, 3, 4, 3, 4};
    public static final int[] strikeTable = {0, 0, 0, 0, 0, 3, 3};
    public static final int[] blinkTable = {
        defaultColor, defaultColor, defaultColor, defaultColor, defaultColor, makeColor(0, 0, 0, 3), makeColor(0, 0, 0, 3)
    };

    public int defaultBackground;
    public int backgroundColor;
    public int foregroundColor;
    public int cursorX;
    public int cursorY;
    public boolean italic;
    public int intensity;
    public boolean inverse;
    public boolean hidden;
    public int strikeLevel;
    public int blinkLevel;
    public int fontLevel;
    public int flagLevel;
    public final SpannableStringBuilder currentLine;
    public int boldStart;
    public int underlineStart;
    public int foregroundStart;
    public int backgroundStart;
    public int pendingCount;
    public int maxLines;
    public boolean limitLines;
    public final ArrayList lines;

    public TerminalTextBuilder() {
        this.lines = new ArrayList();
        this.currentLine = new SpannableStringBuilder();
        this.reset();
    }

    /**
     * A channel is full (255) when its argument is above 1 and off otherwise. Mode sets alpha: 0,
     * 1 and any other value give 255, 2 gives 127 and 3 gives 0, so makeColor(0, 0, 0, 3) is fully
     * transparent.
     */
    public static int makeColor(int red, int green, int blue, int mode) {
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
        int redChannel = red > 1 ? 255 : 0;
        int greenChannel = green > 1 ? 255 : 0;
        int blueChannel = blue > 1 ? 255 : 0;
        return Color.argb(alpha, redChannel, greenChannel, blueChannel);
    }

    public final void appendChar(char ch) {
        SpannableStringBuilder buffer = this.currentLine;
        // A newline is never stored in the buffer; it ends the current line instead.
        if (ch == '\n') {
            SpannableString line = this.buildLine();
            this.lines.add(line);
            buffer.clear();
            // Runs that are still open carry over, restarting at offset 0 of the next line.
            if(this.boldStart != -1){
                this.boldStart = 0;
            }

            if(this.underlineStart != -1){
                this.underlineStart = 0;
            }

            if(this.foregroundStart != -1){
                this.foregroundStart = 0;
            }

            if(this.backgroundStart != -1){
                this.backgroundStart = 0;
            }

            // Drops the oldest lines until fewer than maxLines remain. The second loop caps the
            // list at 14 lines even when limitLines is false.
            while(this.limitLines && this.lines.size() >= this.maxLines){
                this.lines.remove(0);
            }

            while(this.lines.size() >= 15){
                this.lines.remove(0);
            }
        }
        else{
           buffer.append(ch);
        }
    }

    /**
     * Works on a copy, so open runs are closed only in the result and stay open in currentLine.
     * Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    public final SpannableString buildLine(){
        SpannableStringBuilder line = new SpannableStringBuilder(this.currentLine);
        int length = line.length();
        // An empty line gets no spans.
        if(length > 0) {
            if(this.boldStart != -1){
                line.setSpan(new StyleSpan(Typeface.ITALIC), this.boldStart, length, 33);
            }

            if(this.underlineStart != -1){
                line.setSpan(new UnderlineSpan(), this.underlineStart, length, 33);
            }

            if(this.foregroundStart != -1){
                line.setSpan(new ForegroundColorSpan(this.foregroundColor), this.foregroundStart, length, 33);
            }

            if(this.backgroundStart != -1){
                line.setSpan(new BackgroundColorSpan(this.backgroundColor), this.backgroundStart, length, 33);
            }
        }

        return new SpannableString(line);
    }

    /**
     * Clears the stored lines as well as the style state. The constructor calls it only after both
     * collections exist.
     */
    public final void reset(){
        this.lines.clear();
        this.currentLine.clear();
        this.boldStart = -1;
        this.underlineStart = -1;
        this.foregroundStart = -1;
        this.backgroundStart = -1;
        this.pendingCount = 0;
        this.italic = false;
        this.hidden = false;
        this.intensity = 4;
        this.inverse = false;
        this.strikeLevel = 0;
        this.blinkLevel = 0;
        this.fontLevel = 0;
        this.flagLevel = 0;
        this.maxLines = 15;
        this.limitLines = true;
        this.cursorX = 0;
        this.cursorY = 0;
        this.defaultBackground = defaultColor;
        this.foregroundColor = defaultForeground;
        this.backgroundColor = this.defaultBackground;
    }

    /**
     * A run opens at the current buffer length when its flag turns on and becomes a span when the
     * flag turns off. Repeating the same flag changes nothing.
     */
    public final void setBoldUnderline(boolean bold, boolean underline){
        int boldStart = this.boldStart;
        SpannableStringBuilder line = this.currentLine;
        if(boldStart != -1){
            if(!bold) {
                line.setSpan(new StyleSpan(Typeface.ITALIC), this.boldStart, line.length(), 33);
                this.boldStart = -1;
            }
        }
        else if(bold){
            this.boldStart = line.length();
        }

        int underlineStart = this.underlineStart;
        if(underlineStart != -1){
            if(!underline){
                line.setSpan(new UnderlineSpan(), this.underlineStart, line.length(), 33);
                this.underlineStart = -1;
            }
        }
        else if(underline){
            this.underlineStart = line.length();
        }

    }

    /**
     * A changed colour closes the open run. A new run opens only for a non-default colour.
     */
    public final void setColors(int foreground, int background){
        SpannableStringBuilder line = this.currentLine;
        if(this.foregroundStart != -1 && this.foregroundColor != foreground){
            line.setSpan(new ForegroundColorSpan(this.foregroundColor), this.foregroundStart, line.length(), 33);
            this.foregroundStart = -1;
        }

        if(foreground != defaultForeground && this.foregroundStart == -1){
            this.foregroundStart = line.length();
            this.foregroundColor = foreground;
        }

        if(this.backgroundStart != -1 && this.backgroundColor != background){
            line.setSpan(new BackgroundColorSpan(this.backgroundColor), this.backgroundStart, line.length(), 33);
            this.backgroundStart = -1;
        }

        if(background != defaultColor && this.backgroundStart == -1){
            this.backgroundStart = line.length();
            this.backgroundColor = background;
        }
    }
}
