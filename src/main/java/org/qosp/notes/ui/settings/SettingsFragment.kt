package org.qosp.notes.ui.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import org.koin.android.ext.android.get
import org.qosp.notes.R
import org.qosp.notes.preferences.AppPreferences
import org.qosp.notes.ui.MainActivity
import unnamed.DispatchingCallback
import unnamed.HasLabel
import unnamed.SettingsPreferenceListener

/**
 * The settings screen: one row per SettingsPreferenceListener index. Each row shows its title and
 * the stored choice; the listeners read [preferences] and store picks through [getPreferences].
 */
class SettingsFragment : Fragment(R.layout.fragment_settings) {

    /** The stored settings, kept current while the screen exists. */
    @JvmField
    var preferences: AppPreferences = AppPreferences.DEFAULT

    val model: SettingsViewModel by lazy {
        val repository = get<org.qosp.notes.preferences.PreferenceRepository>()
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SettingsViewModel(repository) as T
        })[SettingsViewModel::class.java]
    }

    /** Where the choice dialogs store a pick. */
    fun getPreferences(): SettingsViewModel = model

    /** Index 0: a backup to restore; the picked file is restored (DispatchingCallback case 20). */
    lateinit var openLauncher: ActivityResultLauncher<Any?>

    /** The backup row: the document a backup of the notes goes to (DispatchingCallback case 0). */
    lateinit var backupLauncher: ActivityResultLauncher<String>

    /** Index 11: the folder backups go to. */
    lateinit var pickLauncher: ActivityResultLauncher<Uri?>

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openLauncher = registerForActivityResult(OpenBackup(), DispatchingCallback(20, this) as ActivityResultCallback<Uri?>)
        backupLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("application/zip"), DispatchingCallback(0, this) as ActivityResultCallback<Uri?>)
        pickLauncher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
            model.pendingValue = uri
            if (uri != null) {
                requireContext().contentResolver.takePersistableUriPermission(
                    uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                model.storeBackupFolder(uri)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<LinearLayout>(R.id.settings_list)!!
        val rows = ROW_TITLES.mapIndexed { index, title ->
            TextView(requireContext()).also { row ->
                row.text = getString(title)
                row.minHeight = (48 * resources.displayMetrics.density).toInt()
                row.setOnClickListener(SettingsPreferenceListener(this, index))
                list.addView(row)
            }
        }
        // A row backs all notes up to a document the user picks.
        TextView(requireContext()).also { row ->
            row.text = getString(R.string.preferences_create_backup)
            row.minHeight = (48 * resources.displayMetrics.density).toInt()
            row.setOnClickListener {
                (requireActivity() as MainActivity).state.value.notes = null
                backupLauncher.launch(BACKUP_FILE_NAME)
            }
            list.addView(row)
        }
        // The last row opens the sync settings screen.
        TextView(requireContext()).also { row ->
            row.text = getString(R.string.nav_sync_settings)
            row.minHeight = (48 * resources.displayMetrics.density).toInt()
            row.setOnClickListener { findNavController().navigate(R.id.action_settings_to_sync_settings) }
            list.addView(row)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            model.appPreferences.collect { prefs ->
                preferences = prefs
                CHOICE_ROWS.forEach { (index, choice) ->
                    rows[index].text = getString(R.string.settings_row, getString(ROW_TITLES[index]), getString(choice(prefs).getLabelRes()))
                }
                // The date and time formats show as today's date and the time now, as in their dialogs.
                rows[2].text = getString(R.string.settings_row, getString(ROW_TITLES[2]), DateTimeFormatter.ofPattern(getString(prefs.dateFormat.patternRes)).format(LocalDate.now()))
                rows[14].text = getString(R.string.settings_row, getString(ROW_TITLES[14]), DateTimeFormatter.ofPattern(getString(prefs.timeFormat.patternRes)).format(LocalTime.now()))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            model.repository.getBackupFolder().collect { folder ->
                rows[11].text = getString(R.string.settings_row, getString(ROW_TITLES[11]), folder ?: getString(R.string.sync_not_set))
            }
        }
    }

    /** Opens any file (the listener starts it without input): a backup to restore. */
    private class OpenBackup : ActivityResultContract<Any?, Uri?>() {
        override fun createIntent(context: Context, input: Any?): Intent =
            Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
            intent?.data.takeIf { resultCode == Activity.RESULT_OK }
    }

    companion object {
        /** The file name the backup document is offered under. */
        const val BACKUP_FILE_NAME = "notes_backup.zip"

        /** The choice rows that show their stored choice, by index, with the choice they show (the Item row, 8, shows none). */
        val CHOICE_ROWS: Map<Int, (AppPreferences) -> HasLabel> = mapOf(
            1 to { it.layoutMode }, 3 to { it.themeColor }, 4 to { it.syncMode }, 5 to { it.syncInterval },
            6 to { it.noteOpenMode }, 7 to { it.backupMode }, 10 to { it.colorScheme }, 12 to { it.fontSize },
            13 to { it.swipeAction }, 15 to { it.previewMode }, 16 to { it.startScreen }, 17 to { it.mediaOpenMode },
            18 to { it.deletionDelay }, 19 to { it.sortOrder }, 20 to { it.darkMode },
        )

        /** Each row's title, by its SettingsPreferenceListener index. */
        val ROW_TITLES = intArrayOf(
            R.string.preferences_restore_backup, R.string.preferences_layout_mode, R.string.preferences_date_format,
            R.string.preferences_theme_color, R.string.preferences_sync_mode, R.string.preferences_sync_interval,
            R.string.preferences_note_open_mode, R.string.preferences_backup_mode, R.string.preferences_show_item,
            R.string.preferences_reset, R.string.preferences_color_scheme, R.string.preferences_backup_folder,
            R.string.preferences_font_size, R.string.preferences_swipe_action, R.string.preferences_time_format,
            R.string.preferences_preview_mode, R.string.preferences_start_screen, R.string.preferences_media_open_mode,
            R.string.preferences_deletion_delay, R.string.preferences_sort_tags, R.string.preferences_dark_mode,
        )
    }
}
