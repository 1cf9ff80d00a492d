package org.qosp.notes.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.qosp.notes.data.AppDatabase
import unnamed.FileStorage
import unnamed.ReminderScheduler
import unnamed.ReminderScheduler2

/** Reminders: their DAO, their store and the scheduler of their alarms and notifications. */
val reminderModule = module {
    single<ReminderScheduler> { get<AppDatabase>().reminderDao }
    // The reminders' store and scheduler are DependencyFactory's (factoryModule).
}
