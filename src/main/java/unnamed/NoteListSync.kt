package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/** A note list's pull to refresh: one sync through the app's sync service. */
object NoteListSync {
    @JvmStatic
    fun start(fragment: NoteListFragment) {
        val syncService = GlobalContext.get().get<SyncService>()
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) { syncService.sync() }
            } finally {
                fragment.getSwipeRefresh().isRefreshing = false
            }
        }
    }
}
