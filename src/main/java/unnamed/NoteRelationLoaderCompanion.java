package unnamed;

/** The companion of the notes DAO (NoteRelationLoader), as Room generates it; it holds no state. */
public final class NoteRelationLoaderCompanion {
}
