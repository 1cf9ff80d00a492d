package unnamed;

public final class ScreenStateHolder extends BaseNoteScreenModel {

    public final MutableValueHolder query = ValueHolders.of("");
    public boolean enabled = true;
    public final NoteQueryContinuation coordinator;

    /**
     * Field initializers run before the constructor body, so query is already empty and enabled
     * true here.
     */
    public ScreenStateHolder(NoteUpdater queryRepo, NoteFileRepository labelRepo, NoteRepository noteRepo, NoteSyncService syncRepo) {
        super(noteRepo, syncRepo);

        // This holder is handed over before construction ends.
        this.coordinator = new NoteQueryContinuation(labelRepo, this, queryRepo, 3);
    }

    @Override
    public Delegate getCoordinator() {
        return this.coordinator;
    }
}
