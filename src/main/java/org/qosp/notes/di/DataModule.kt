package org.qosp.notes.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.qosp.notes.data.AppDatabase
import unnamed.AppContextHolder
import unnamed.FileRepository
import unnamed.NoteUpdater

/** The database, its DAOs and the notes repository, one each for the whole app. */
val dataModule = module {
    single { AppDatabase.build(androidContext()) }
    single { get<AppDatabase>().noteDao }
    single<AppContextHolder> { get<AppDatabase>().idMappingDao }
    // The notes repository is the one that syncs (syncModule), over NoteUpdaterImpl.
    single<NoteUpdater> { get<unnamed.SyncService>() }
    single { FileRepository(androidContext(), get()) }
}

/** Notebooks: their DAO, repository and the duplicate-name check. */
val notebooksModule = module {
    single { unnamed.NotebookDao(get<AppDatabase>()) }
    // The notebooks' repositories are DependencyFactory's (factoryModule).
}

/** Tags: their repository over the notes repository's database. */
val tagsModule = module {
    // The tags' repository is DependencyFactory's (factoryModule).
}
