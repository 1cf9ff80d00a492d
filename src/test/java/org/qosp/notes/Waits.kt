package org.qosp.notes

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.qosp.notes.ui.MainActivity
import org.qosp.notes.ui.editor.EditorFragment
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

/** The editor that [main] shows, once its view is made. */
fun editorOf(main: MainActivity): EditorFragment {
    lateinit var editor: EditorFragment
    waitFor {
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        (host.childFragmentManager.primaryNavigationFragment as? EditorFragment)?.also { editor = it }?.view != null
    }
    return editor
}

/** A tiny WAV file: 0.1 s of silence, 8 kHz mono 16-bit. */
fun wav(): ByteArray {
    val data = 1600
    val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
    header.put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
        .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16).put("data".toByteArray()).putInt(data)
    return header.array() + ByteArray(data)
}

/** Two arguments made by [make] are equal and hash alike, and one prints [shown]. */
fun assertMadeAlike(make: () -> Any, shown: String) {
    assertEquals(make(), make())
    assertEquals(make().hashCode(), make().hashCode())
    assertTrue(make().toString(), make().toString().contains(shown))
}
