package unnamed;

import androidx.datastore.preferences.core.Preferences;

public enum SortOrder implements PreferenceEnum, HasLabel {
    TITLE_ASC(2131952159),
    TITLE_DESC(2131952160),
    CREATION_ASC(2131952155),
    CREATION_DESC(2131952156);

    public final Preferences.Key<String> preference;
    public final int titleResId;

    SortOrder(int titleResId) {
        this.titleResId = titleResId;
        // Every constant shares the key "sort_tags_method", so getKey names the setting, not the
        // chosen order.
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
