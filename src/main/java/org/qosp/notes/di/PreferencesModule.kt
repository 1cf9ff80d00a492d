package org.qosp.notes.di

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.qosp.notes.preferences.PreferenceRepository
import unnamed.LauncherViewModel

/** The settings store (one DataStore file, "settings"), its repository, and the launcher's model. */
val preferencesModule = module {
    single {
        PreferenceRepository(PreferenceDataStoreFactory.create { androidContext().preferencesDataStoreFile("settings") })
    }
    viewModel { LauncherViewModel(get()) }
}
