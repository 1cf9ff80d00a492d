package org.qosp.notes.ui.notebooks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.qosp.notes.R
import org.qosp.notes.data.AppDatabase
import org.qosp.notes.data.model.Notebook
import unnamed.CoroutineBlock

/** Lists the notebooks by name; the list follows the database. */
class ManageNotebooksFragment : Fragment() {
    lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val notebooks = createFlow(get<AppDatabase>(), false, arrayOf("notebooks")) { connection ->
            connection.prepare("SELECT notebookName, id FROM notebooks ORDER BY notebookName").use { statement ->
                buildList { while (statement.step()) add(Notebook(statement.getText(0), statement.getLong(1))) }
            }
        }
        // CoroutineBlock case 20 collects them into showNotebooks (CollectorLambda kind 9).
        @Suppress("UNCHECKED_CAST")
        val block = CoroutineBlock(notebooks, null, getString(R.string.no_notebooks), this, 20) as suspend CoroutineScope.() -> Unit
        viewLifecycleOwner.lifecycleScope.launch(block = block)
    }

    /** Shows [notebooks], or [emptyText] when there are none. */
    fun showNotebooks(notebooks: List<Notebook>, emptyText: String) {
        list.removeAllViews()
        val names = notebooks.map { it.name }.ifEmpty { listOf(emptyText) }
        names.forEach { name -> list.addView(TextView(requireContext()).apply { text = name }) }
    }
}
