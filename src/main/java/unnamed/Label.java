package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Label {
    public final String text;

    public Label(String str) {
        str.getClass();
        this.text = str;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Label) && Intrinsics.areEqual(this.text, ((Label) obj).text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return this.text;
    }
}
