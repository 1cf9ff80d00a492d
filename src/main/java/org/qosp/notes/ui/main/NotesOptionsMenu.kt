package org.qosp.notes.ui.main

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.findNavController
import org.qosp.notes.R
import unnamed.SortMethod
import unnamed.MultiFunction

/**
 * The notes list's options menu: Search opens the search screen, Sort stores one of the sort
 * methods as the lists' order (MultiFunction case 10), and the checkable action_filter item
 * lets a long press add or remove notes while a selection is open (NoteListFragment.toggleFilter).
 */
class NotesOptionsMenu(private val fragment: MainFragment, private val model: MainViewModel) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.notes_options, menu)
        val sortMenu = menu.findItem(R.id.action_sort).subMenu!!
        // Each sort method is an item of group action_sort whose id is the method's ordinal.
        SortMethod.entries.forEach { sortMenu.add(R.id.action_sort, it.ordinal, it.ordinal, SORT_LABELS[it.ordinal]) }
        sortMenu.setGroupCheckable(R.id.action_sort, true, true)
        fragment.optionsMenu = menu
        fragment.updateMenuCheck()
    }

    /** The stored sort method is checked. */
    override fun onPrepareMenu(menu: Menu) {
        menu.findItem(R.id.action_sort)?.subMenu?.findItem(fragment.viewState.sortMethod.ordinal)?.isChecked = true
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when {
            menuItem.groupId == R.id.action_sort -> MultiFunction(10, model).invoke(SortMethod.entries[menuItem.itemId])
            menuItem.itemId == R.id.action_search -> fragment.findNavController().navigate(R.id.fragment_search)
            menuItem.itemId == R.id.action_filter -> fragment.toggleFilter()
            else -> return false
        }
        return true
    }

    companion object {
        /** The sort methods' labels, in the order of SortMethod. */
        private val SORT_LABELS = intArrayOf(
            R.string.sort_title_asc, R.string.sort_title_desc,
            R.string.sort_creation_asc, R.string.sort_creation_desc,
            R.string.sort_modified_asc, R.string.sort_modified_desc,
        )
    }
}
