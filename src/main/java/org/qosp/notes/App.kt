package org.qosp.notes

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.qosp.notes.components.workers.BackupWorker
import org.qosp.notes.components.workers.BinCleaningWorker
import org.qosp.notes.components.workers.SyncScheduler
import org.qosp.notes.data.AppDatabase
import org.qosp.notes.di.dataModule
import org.qosp.notes.di.factoryModule
import org.qosp.notes.di.notebooksModule
import org.qosp.notes.di.tagsModule
import org.qosp.notes.di.markdownModule
import org.qosp.notes.di.preferencesModule
import org.qosp.notes.di.reminderModule
import org.qosp.notes.di.syncModule
import org.qosp.notes.preferences.DarkModeOption
import org.qosp.notes.preferences.PreferenceRepository
import org.qosp.notes.ui.widget.NotesWidgetRefresh
import unnamed.AppModules

class App : Application(), Configuration.Provider {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            modules(dataModule, notebooksModule, tagsModule, preferencesModule, syncModule, markdownModule, reminderModule, factoryModule, AppModules.modules)
        }
        // The stored dark mode applies before the first screen is drawn.
        val darkMode = runBlocking { get<PreferenceRepository>().get(DarkModeOption.SYSTEM).first() }
        AppCompatDelegate.setDefaultNightMode(darkMode.mode)
        // Notes binned longer than the deletion delay are deleted once a day.
        BinCleaningWorker.schedule(this)
        // The home-screen widget hears of note changes.
        get<AppDatabase>().invalidationTracker.addObserver(NotesWidgetRefresh(this))
        // With automatic backups, a backup goes to the picked folder once a day.
        BackupWorker.schedule(this)
        // Reminder notifications are posted on this channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel("REMINDERS_CHANNEL", getString(R.string.notifications_channel_reminders), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        get<SyncScheduler>().start()
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(SyncScheduler.Factory(GlobalContext.get())).build()
}
