/*
 * Sort choices stored as a preference, each with a label string resource. Every constant uses the
 * same key, sort_tags_method, so getKey returns that name for all of them, and none are hidden.
 */
package unnamed;

import androidx.datastore.preferences.core.Preferences;

import org.qosp.notes.R;

public enum SortOrder implements PreferenceEnum, HasLabel {
    TITLE_ASC(R.string.sort_title_asc),
    TITLE_DESC(R.string.sort_title_desc),
    CREATION_ASC(R.string.sort_creation_asc),
    CREATION_DESC(R.string.sort_creation_desc);

    public final Preferences.Key<String> preference;
    public final int titleResId;

    SortOrder(int titleResId) {
        this.titleResId = titleResId;
        this.preference = new Preferences.Key<>("sort_tags_method");
    }

    @Override
    public int getLabelRes() {
        return this.titleResId;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public String getKey() {
        return this.preference.getName();
    }
}
