package org.qosp.notes.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.drawerlayout.widget.DrawerLayout
import unnamed.MultiFunction
import org.koin.android.ext.android.inject
import org.qosp.notes.preferences.PreferenceRepository
import org.qosp.notes.preferences.StartScreen
import unnamed.EventDispatcher
import unnamed.HostActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import org.qosp.notes.R
import unnamed.ActivityMainBinding
import unnamed.DispatchingCallback
import unnamed.NoteActionsModel

class MainActivity : AppCompatActivity(), HostActivity {
    private val events = EventDispatcher()
    val preferences: Lazy<PreferenceRepository> = inject()
    lateinit var binding: ActivityMainBinding

    /** The activity's note actions; a started backup keeps its notes here (DispatchingCallback case 0). */
    @JvmField
    val state: Lazy<NoteActionsModel> = lazy { NoteActionsModel.of(this) }
    private lateinit var appBarConfiguration: AppBarConfiguration

    fun getNavigator(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        applyTheme()
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The toolbar's column keeps clear of the status bar (DispatchingCallback's insets listener).
        val content = binding.toolbar.parent as View
        ViewCompat.setOnApplyWindowInsetsListener(content, DispatchingCallback(13, content))

        val navController = getNavigator()
        appBarConfiguration = AppBarConfiguration.Builder(setOf(R.id.fragment_main))
            .setOpenableLayout(binding.root)
            .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        NavigationUI.setupWithNavController(binding.navigationView, navController)
        // The screens hear when the drawer opens (a note list drops its selection then).
        binding.root.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                events.value = Unit
            }
        })
        // The launcher passes the screen to start on (the start screen setting).
        if (savedInstanceState == null && intent.getStringExtra("START_SCREEN") == StartScreen.NOTEBOOKS.name) {
            // As the drawer's row does, so that its Notes row still leads back to the notes list.
            NavigationUI.onNavDestinationSelected(binding.navigationView.menu.findItem(R.id.fragment_manage_notebooks), navController)
        }
        if (savedInstanceState == null) openSharedFiles(intent)
        if (savedInstanceState == null) openWidgetNote(intent)
        // Back closes the drawer, goes back a screen, or keeps the app in the background.
        @Suppress("UNCHECKED_CAST")
        onBackPressedDispatcher.addCallback(this, onBackPressed = MultiFunction(9, this) as OnBackPressedCallback.() -> Unit)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openSharedFiles(intent)
        openWidgetNote(intent)
    }

    override fun getEvents() = events

    override fun onSupportNavigateUp(): Boolean =
        NavigationUI.navigateUp(getNavigator(), appBarConfiguration) || super.onSupportNavigateUp()
}
