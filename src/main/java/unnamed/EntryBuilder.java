package unnamed;

import org.commonmark.internal.util.Escaping;
import org.commonmark.node.LinkReferenceDefinition;

import java.util.ArrayList;

public final class EntryBuilder {
    public char delimiter;
    public StringBuilder pendingComment;
    public boolean pending = false;
    public int depth = 1;
    public final StringBuilder textBuffer = new StringBuilder();
    public StringBuilder tempBuffer;
    public String pendingKey;
    public String pendingValue;
    public final ArrayList entries = new ArrayList();

    /**
     * Adds one entry built from the pending key, value and comment, then clears them, so a second
     * call without new input adds nothing. The value and comment are normalized, the key is stored
     * as is, and a null comment stays null.
     */
    public final void commitEntry() {
        if (!this.pending) return;
        String value = Escaping.unescapeString(this.pendingValue);
        StringBuilder comment = this.pendingComment;
        String comment2 = (comment != null) ? Escaping.unescapeString(comment.toString()) : null;
        String key = this.pendingKey;
        LinkReferenceDefinition bucket = new LinkReferenceDefinition();
        bucket.setLabel(key);
        bucket.setDestination(value);
        bucket.setTitle(comment2);
        this.entries.add(bucket);
        this.tempBuffer = null;
        this.pending = false;
        this.pendingKey = null;
        this.pendingValue = null;
        this.pendingComment = null;
    }
}
