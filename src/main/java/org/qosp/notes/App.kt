package org.qosp.notes

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.qosp.notes.di.dataModule
import org.qosp.notes.di.syncModule

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            modules(dataModule, syncModule)
        }
    }
}
