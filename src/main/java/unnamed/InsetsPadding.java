package unnamed;

/**
 * Material's ViewUtils.RelativePadding: a view's padding with start and end in place of left and
 * right, taken before window insets are applied.
 */
public final class InsetsPadding {
    public int start;
    public int top;
    public int end;
    public int bottom;

    public InsetsPadding() {
    }

    public InsetsPadding(InsetsPadding other) {
        this.start = other.start;
        this.top = other.top;
        this.end = other.end;
        this.bottom = other.bottom;
    }
}
