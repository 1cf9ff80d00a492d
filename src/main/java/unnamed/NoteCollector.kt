package unnamed

import org.qosp.notes.data.model.IdMapping

/** What sending local changes to a provider gathered: mappings to store, mappings of notes whose remote note went. */
class NoteCollector {
    val saved = mutableListOf<IdMapping>()
    val removed = mutableListOf<IdMapping>()
}
