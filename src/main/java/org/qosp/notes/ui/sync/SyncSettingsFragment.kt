package org.qosp.notes.ui.sync

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.qosp.notes.R
import unnamed.CloudProvider
import unnamed.DispatchingCallback
import unnamed.LinkEditFragment
import unnamed.NewNoteFragment
import unnamed.NoteStoreProvider
import unnamed.SyncSettingsModel

/**
 * The sync settings screen: the provider (none, Nextcloud or a local folder), the Nextcloud server
 * URL (LinkEditFragment) and account (NewNoteFragment), and the local folder, picked with the
 * system folder picker. Each row shows the stored value.
 */
class SyncSettingsFragment : Fragment(R.layout.fragment_sync_settings) {

    /** The stored folder of the local-folder provider (null when none is set). */
    @JvmField
    var location: Uri? = null

    /** The sync settings model, shared with the activity as the URL dialog shares it. */
    val viewModel: SyncSettingsModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory { initializer { get<SyncSettingsModel>() } })[SyncSettingsModel::class.java]
    }

    /** The folder picker of the local-folder row. */
    lateinit var folderLauncher: ActivityResultLauncher<Uri?>

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A picked folder is stored and kept readable (DispatchingCallback's folder case).
        folderLauncher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree(), DispatchingCallback(1, this) as ActivityResultCallback<Uri?>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<LinearLayout>(R.id.sync_settings_list)!!
        fun row(onClick: () -> Unit) = TextView(requireContext()).also { row ->
            row.minHeight = (48 * resources.displayMetrics.density).toInt()
            row.setOnClickListener { onClick() }
            list.addView(row)
        }
        val provider = row { chooseProvider() }
        val url = row { LinkEditFragment().show(childFragmentManager, null) }
        val account = row { NewNoteFragment().show(childFragmentManager, null) }
        val folder = row { folderLauncher.launch(location) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.settings.settings().collect { session ->
                location = session.storageUri.takeIf { it.isNotEmpty() }?.let { Uri.parse(it) }
                provider.text = getString(R.string.settings_row, getString(R.string.sync_provider), getString(providerLabel(session.provider)))
                url.text = getString(R.string.settings_row, getString(R.string.nextcloud_server_url), session.instanceUrl.ifEmpty { getString(R.string.sync_not_set) })
                account.text = getString(R.string.settings_row, getString(R.string.nextcloud_account), session.username.ifEmpty { getString(R.string.sync_not_set) })
                folder.text = getString(R.string.settings_row, getString(R.string.sync_local_folder), session.storageUri.ifEmpty { getString(R.string.sync_not_set) })
            }
        }
    }

    /** A single-choice dialog of the providers; a pick is stored at once. */
    private fun chooseProvider() {
        val choices = arrayOf(null, CloudProvider.NEXTCLOUD, CloudProvider.FILE_STORAGE)
        viewLifecycleOwner.lifecycleScope.launch {
            val current = viewModel.settings.session().provider
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.sync_provider)
                .setSingleChoiceItems(choices.map { getString(providerLabel(it)) }.toTypedArray(), choices.indexOf(current)) { dialog, which ->
                    get<NoteStoreProvider>().setProvider(choices[which])
                    dialog.dismiss()
                }
                .show()
        }
    }

    private fun providerLabel(provider: CloudProvider?) = when (provider) {
        null -> R.string.sync_provider_none
        CloudProvider.NEXTCLOUD -> R.string.sync_provider_nextcloud
        CloudProvider.FILE_STORAGE -> R.string.sync_provider_file_storage
    }

    companion object {
        const val TAG = "SyncSettingsFragment"

        /** The delegated properties' KProperty array of the compiled fragment. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(SyncSettingsFragment::viewModel)
    }
}
