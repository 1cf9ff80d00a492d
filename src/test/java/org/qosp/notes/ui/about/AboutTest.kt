/*
 * Opens About the way the drawer does, by firing its menu item. It then inspects two things the
 * screen shows: the TextView's rendered text and spans, and the text in the Compose list's
 * semantics nodes. The fixed screen qualifiers pin the layout each test runs in, and openAbout
 * checks the destination before either test reads a view.
 */
package org.qosp.notes.ui.about

import android.os.Looper
import android.text.Spanned
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import io.noties.markwon.core.spans.StrongEmphasisSpan
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.qosp.notes.R
import org.qosp.notes.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A new user opens About from the drawer: its markdown is rendered, and what's new is listed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AboutTest {
    @After
    fun stop() = stopKoin()

    private fun openAbout(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // performIdentifierAction goes through the navigation view's menu listener, as a tap on
        // the drawer item would.
        main.binding.navigationView.menu.performIdentifierAction(R.id.fragment_about, 0)
        // idleFor advances the looper's clock as well as running due tasks, so delayed navigation
        // work also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(R.id.fragment_about, main.getNavigator().currentDestination!!.id)
        return main
    }

    @Test
    fun aboutShowsRenderedMarkdown() {
        val text = openAbout().findViewById<TextView>(R.id.about_text)!!.text
        assertTrue(text.contains("Notes and checklists written in markdown"))
        // No bold markers or heading markers left in the text shows the markdown was rendered, not
        // shown raw.
        assertFalse(text.contains("**") || text.contains("# "))
        // The count pins exactly one strong-emphasis run in the rendered text.
        assertEquals(1, (text as Spanned).getSpans(0, text.length, StrongEmphasisSpan::class.java).size)
    }

    @Test
    fun whatsNewListShowsItsItems() {
        val main = openAbout()
        assertEquals("What's new in 1.0", main.findViewById<TextView>(R.id.whats_new_title)!!.text.toString())
        val view = main.findViewById<ComposeView>(R.id.whats_new_list)!!
        // The ComposeView's first child is its Compose root, and that root exposes the semantics
        // tree to tests.
        val root = view.getChildAt(0) as ViewRootForTest
        // Passing false reads the unmerged tree, so each row's text is its own node. Nodes without
        // a Text property are dropped, and a node's text parts are joined into one string.
        val texts = root.semanticsOwner.getAllSemanticsNodes(false)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        // Every item of the string array is expected in array order, each with a bullet prefix.
        assertEquals(main.resources.getStringArray(R.array.whats_new_items).map { "• $it" }, texts)
    }
}
