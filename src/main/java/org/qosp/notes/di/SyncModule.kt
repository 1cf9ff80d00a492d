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
import unnamed.SyncPlanner

/** Sync: its settings, the cloud_ids store, the planner and the repository that syncs (also the app's NoteUpdater). */
val syncModule = module {
    // The sync settings store and its provider are AppModules.modules; the cloud_ids store, the
    // planner and the repository that syncs are DependencyFactory's (factoryModule).
    factory { NextcloudAccountSync(get(), get(), get()) }
    factory { SyncSettingsModel(get(), get()) }
    single { SyncScheduler(androidContext(), get(), get()) }
}
