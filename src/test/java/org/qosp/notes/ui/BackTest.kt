/*
 * Navigates the real activity to About, then presses back twice through its back dispatcher. After
 * each step it idles the main looper so navigation has settled before the destination is read.
 */
package org.qosp.notes.ui

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.qosp.notes.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Back goes back a screen; on the first screen it keeps the app (MultiFunction kind 9). */
@RunWith(RobolectricTestRunner::class)
class BackTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun backLeavesAScreenThenKeepsTheApp() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.getNavigator().navigate(R.id.fragment_about)
        shadowOf(Looper.getMainLooper()).idle()

        // The first back pops About and returns to the main list.
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.fragment_main, main.getNavigator().currentDestination!!.id)

        // A second back on the start destination leaves the destination unchanged and the activity
        // not finishing.
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.fragment_main, main.getNavigator().currentDestination!!.id)
        assertFalse(main.isFinishing)
    }
}
