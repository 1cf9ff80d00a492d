package org.qosp.notes.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import unnamed.FileRepository
import unnamed.MultiFunction2
import unnamed.NoteUpdater

/** The database, its DAOs and the notes repository, one each for the whole app. */
val dataModule = module {
    // The database and its six DAOs: the database module (MultiFunction2 kind 4).
    MultiFunction2(4).invoke(this)
    // The notes repository is the one that syncs (syncModule), over NoteUpdaterImpl.
    single<NoteUpdater> { get<unnamed.SyncService>() }
    single { FileRepository(androidContext(), get()) }
}

/** Notebooks: their repository and the duplicate-name check. */
val notebooksModule = module {
    // The notebooks' DAO is the database module's (dataModule).
    // The notebooks' repositories are DependencyFactory's (factoryModule).
}

/** Tags: their repository over the notes repository's database. */
val tagsModule = module {
    // The tags' repository is DependencyFactory's (factoryModule).
}
