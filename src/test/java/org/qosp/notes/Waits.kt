package org.qosp.notes

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [done] holds, moving its clock on by [step] each round (for debounced
 * and delayed work), while background threads (Room, the diffing pool) catch up; fails after 4 s.
 */
fun waitFor(step: Duration = Duration.ZERO, done: () -> Boolean) {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}
