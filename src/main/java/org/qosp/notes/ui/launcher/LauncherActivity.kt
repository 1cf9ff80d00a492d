/*
 * Reads the stored start screen and starts MainActivity with its name as an extra, then closes
 * itself.
 */
package org.qosp.notes.ui.launcher

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.qosp.notes.ui.MainActivity
import unnamed.ArgumentSupplier
import unnamed.LauncherViewModel

/** Opens the main screen, telling it the screen to start on (START_SCREEN, from the settings). */
class LauncherActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = ArgumentSupplier(9, this).invoke() as LauncherViewModel
        // runBlocking holds the main thread until the first value arrives, so the intent always
        // carries a start screen.
        val startScreen = runBlocking { model.startScreen.first() }
        startActivity(Intent(this, MainActivity::class.java).putExtra("START_SCREEN", startScreen.name))
        // Finishing removes the launcher, so Back from the main screen does not return to it.
        finish()
    }
}
