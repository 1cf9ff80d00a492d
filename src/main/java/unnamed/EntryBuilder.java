package unnamed;

import org.commonmark.internal.util.Escaping;
import org.commonmark.node.LinkReferenceDefinition;

import java.util.ArrayList;

/**
 * Commonmark's LinkReferenceDefinitionParser: the state of a link reference definition being
 * parsed, and the definitions finished so far.
 */
public final class EntryBuilder {
    public char titleDelimiter;
    public StringBuilder title;
    public boolean referenceValid = false;
    public int state = 1;
    public final StringBuilder paragraph = new StringBuilder();
    public StringBuilder label;
    public String normalizedLabel;
    public String destination;
    public final ArrayList definitions = new ArrayList();

    /**
     * Adds one definition built from the normalized label, destination and title, then clears them, so a second
     * call without new input adds nothing. The destination and title are unescaped, the label is stored
     * as is, and a null title stays null.
     */
    public final void finishReference() {
        if (!this.referenceValid) return;
        String unescapedDestination = Escaping.unescapeString(this.destination);
        StringBuilder titleBuilder = this.title;
        String unescapedTitle = (titleBuilder != null) ? Escaping.unescapeString(titleBuilder.toString()) : null;
        String labelText = this.normalizedLabel;
        LinkReferenceDefinition definition = new LinkReferenceDefinition();
        definition.setLabel(labelText);
        definition.setDestination(unescapedDestination);
        definition.setTitle(unescapedTitle);
        this.definitions.add(definition);
        this.label = null;
        this.referenceValid = false;
        this.normalizedLabel = null;
        this.destination = null;
        this.title = null;
    }
}
