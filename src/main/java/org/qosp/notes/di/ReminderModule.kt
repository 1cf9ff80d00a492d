package org.qosp.notes.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import unnamed.FileStorage
import unnamed.ReminderManager

/** Reminders: their store and the scheduler of their alarms and notifications. */
val reminderModule = module {
    // Their DAO (ReminderScheduler) is the database module's (dataModule).
    // The reminders' store and scheduler are DependencyFactory's (factoryModule).
}
