package org.qosp.notes.di

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.qosp.notes.preferences.PreferenceRepository

/** The settings store (one DataStore file, "settings") and its repository. */
val preferencesModule = module {
    single {
        PreferenceRepository(PreferenceDataStoreFactory.create { androidContext().preferencesDataStoreFile("settings") })
    }
}
