package org.qosp.notes.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.qosp.notes.components.workers.SyncScheduler
import unnamed.NextcloudAccountSync
import unnamed.NoteListStore
import unnamed.NoteRepository
import unnamed.NoteStoreProvider
import unnamed.NoteUpdaterImpl
import unnamed.SyncService
import unnamed.SyncSettingsModel
import unnamed.TrashManager

/** Sync: its settings, the cloud_ids store, the planner and the repository that syncs (also the app's NoteUpdater). */
val syncModule = module {
    single { NoteRepository(androidContext()) }
    single { NoteListStore(get()) }
    single { TrashManager(get()) }
    single { SyncService(NoteUpdaterImpl(get()), get(), get(), get(), androidContext()) }
    single { NoteStoreProvider(get()) }
    factory { NextcloudAccountSync(get(), get(), get()) }
    factory { SyncSettingsModel(get(), get()) }
    single { SyncScheduler(androidContext(), get(), get()) }
}
