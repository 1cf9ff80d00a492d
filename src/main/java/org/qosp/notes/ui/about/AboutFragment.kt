package org.qosp.notes.ui.about

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import io.noties.markwon.Markwon
import org.qosp.notes.R
import org.qosp.notes.data.WhatsNewItem
import unnamed.ArgumentSupplier

/** The about screen: the app's markdown description, rendered by the app's Markwon, and what's new in this version. */
class AboutFragment : Fragment(R.layout.fragment_about) {
    @Suppress("UNCHECKED_CAST")
    private val markwon: Markwon by lazy(ArgumentSupplier(0, this) as () -> Markwon)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        markwon.setMarkdown(ViewCompat.requireViewById<TextView>(view, R.id.about_text), getString(R.string.about_text))

        val whatsNew = WhatsNewItem(getString(R.string.whats_new_version), resources.getStringArray(R.array.whats_new_items).toList())
        ViewCompat.requireViewById<TextView>(view, R.id.whats_new_title).text = getString(R.string.whats_new_title, whatsNew.version)
        ViewCompat.requireViewById<ComposeView>(view, R.id.whats_new_list).setContent { WhatsNewList(whatsNew) }
    }
}
