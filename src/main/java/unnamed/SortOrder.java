package unnamed;

public enum SortOrder implements PreferenceEnum, TitledOption {
    TITLE_ASC(2131952159),
    TITLE_DESC(2131952160),
    CREATION_ASC(2131952155),
    CREATION_DESC(2131952156);

    public final PreferenceKey preference;
    public final int titleResId;

    SortOrder(int titleResId) {
        this.titleResId = titleResId;
        // Every constant shares the key "sort_tags_method", so getKey names the setting, not the
        // chosen order.
        this.preference = new PreferenceKey("sort_tags_method");
    }

    @Override
    public int getTitleRes() {
        return this.titleResId;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public String getKey() {
        return this.preference.name;
    }
}
