package unnamed

import android.content.Context

// Classes that DependencyFactory's Koin definitions build and that no screen of the app uses yet:
// each holds the collaborators its definition hands it.

/** What DependencyFactory case 8 builds (the sync manager of its definitions): its collaborators. */
class NoteSyncService(
    val context: Context,
    val syncSettings: NoteRepository,
    val preferences: NoteRepository,
    val remote: NoteRemoteSource,
    val database: DatabaseProvider,
)

/** The type under which DependencyFactory's definitions ask for the remote notes source. */
interface NoteRemoteSource

/** What DependencyFactory case 26 builds: it holds the app's context. */
class DatabaseProvider(val context: Context)

/** What DependencyFactory case 27 builds, from nothing. */
class WorkerSupplier

/** What DependencyFactory case 9 builds: its collaborators. */
class NoteCleaner(
    val remote: NoteRemoteSource,
    val syncService: NoteSyncService,
    val idMappings: AppContextHolder,
    val noteDao: NoteRelationLoader,
    val workers: WorkerSupplier,
)

/** What DependencyFactory case 11 builds: its collaborators. */
class NoteFileManager(val notebooks: NoteFileRepository, val preferences: NoteRepository)

/** What DependencyFactory case 14 builds: its collaborators. */
class FileNoteManager(val notes: NoteUpdater, val files: FileRepository, val preferences: NoteRepository, val syncService: NoteSyncService)

/** What DependencyFactory case 15 builds: its collaborator. */
class NoteUpdateHandler(val notes: NoteUpdater)

/** What DependencyFactory case 18 builds: its collaborators. */
class NoteSyncManager(val notes: NoteUpdater, val preferences: NoteRepository, val syncService: NoteSyncService)

/** What DependencyFactory case 19 builds: its collaborators. */
class NoteSearchManager(val saver: NoteSearchIndex, val preferences: NoteRepository)

/** What DependencyFactory case 20 builds: its collaborator. */
class NoteSearchReader(val saver: NoteSearchIndex)

/** What DependencyFactory case 21 builds: its collaborators. */
class NoteStoreManager(val preferences: NoteRepository, val provider: NoteStoreProvider, val notes: NoteUpdater)

/** What DependencyFactory case 22 builds: its collaborators. */
class NoteRepositoryManager(val preferences: NoteRepository, val notes: NoteUpdater)
