package ru.pelraro.portal.kit.activity

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import ru.pelraro.logic.design.theme.ThemeImageView
import ru.pelraro.portal.app.adapter.AppHostHolder
import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.app.adapter.ToolbarInjector
import ru.pelraro.portal.app.adapter.theme.InternalThemeChangeListener
import ru.pelraro.portal.app.adapter.theme.ThemeChangeListener
import ru.pelraro.portal.kit.PortalKit
import ru.pelraro.portal.kit.R
import ru.pelraro.portal.kit.apphost.InternalAppHost
import ru.pelraro.portal.kit.apphost.InternalAppHostImpl
import ru.pelraro.portal.kit.backdrop.BackDropDelegateImpl
import ru.pelraro.portal.kit.bottomsheet.BottomSheetNavigator
import ru.pelraro.portal.kit.bottomsheet.BottomSheetNavigatorImpl
import ru.pelraro.portal.kit.theme.ThemeAnimator
import ru.pelraro.portal.kit.view.chooser.AppsChooserFragment
import ru.pelraro.ui.bottombar.BottomBar
import ru.pelraro.ui.bottomsheet.StatusBarIconManager
import ru.pelraro.ui.bottomsheet.StatusBarIconManagerImpl

/**
 * Base of the portal screen: it lays out the portal (content, backdrop header, theme image and
 * bottom bar) and owns the app host, the bottom sheet navigator and the theme animator that the
 * hosted apps work through (their fragments find it as the AppHostHolder). Subclasses decide how a single app is
 * started on its own.
 */
abstract class PortalKitActivity : AppCompatActivity(), AppHostHolder {

    /**
     * Created on first use: subclasses ask for it before super.onCreate.
     */
    private val bottomSheetNavigator: BottomSheetNavigator by lazy {
        BottomSheetNavigatorImpl(supportFragmentManager)
    }

    private val appHost: InternalAppHostImpl by lazy {
        InternalAppHostImpl(bottomSheetNavigator, PortalKit.portalAnalytics, PortalKit.snackbarHolder)
    }

    private val statusBarIconManager: StatusBarIconManager by lazy { StatusBarIconManagerImpl(this) }

    private lateinit var bottomBar: BottomBar
    private lateinit var themeAnimator: ThemeAnimator
    private lateinit var backDropDelegate: BackDropDelegateImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.portal_kit_activity)
        val root = findViewById<CoordinatorLayout>(R.id.coordinator_layout)
        bottomBar = BottomBar(root)
        appHost.attachBottomBar(bottomBar)
        appHost.observeSnackbar(this)
        backDropDelegate = BackDropDelegateImpl(
            this,
            findViewById(R.id.back_layout_header),
            appHost,
            PortalKit.tagsInjector,
            statusBarIconManager,
            bottomBar,
            appHost,
            object : ToolbarInjector.ToolbarInjectingListener {
                override fun onToolbarInjected(appId: String, toolbar: android.view.View, themeListener: ThemeChangeListener?) {}
            }
        )
        backDropDelegate.setUpViews(savedInstanceState, root)
        // attaches the backdrop's controller (its behaviour gets the layouts), then applies a saved state
        backDropDelegate.restoreInstanceState(savedInstanceState)
        appHost.setBackDropDelegate(backDropDelegate)
        appHost.setToolbarInjector(backDropDelegate)
        appHost.addViewsListener(backDropDelegate)
        appHost.addEditModeListener(backDropDelegate)
        appHost.addSpinnerListener(backDropDelegate)
        appHost.addSnackbarListener(backDropDelegate)
        appHost.addTabAppAdapterListener(backDropDelegate)
        themeAnimator = ThemeAnimator(
            this,
            statusBarIconManager,
            backDropDelegate,
            findViewById<ThemeImageView>(R.id.theme_image),
            savedInstanceState,
            false,
            bottomSheetNavigator,
            object : InternalThemeChangeListener {
                override fun onThemeChanged(isThemeOn: Boolean) {}
                override fun onValueChanged(value: Float) {}
            },
            appHost
        )
        onAppsUpdated()
        // The app the launcher was asked to open (open_app_id_extra, as SlideStackActivity reads it) opens on
        // its own screen; the mail app is this screen itself.
        val openAppId = intent.getStringExtra("open_app_id_extra")
        if (savedInstanceState == null && !openAppId.isNullOrEmpty() && openAppId != "MailApp") {
            startSingleApp(openAppId)
        }
    }

    /**
     * The mail app, the portal's home, is shown in the portal's content once the screen (and the subclass's
     * onCreate) is set up; the app host tells the screen it is shown.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val home = PortalKit.appsRepository.getAdapters()["MailApp"] as? TabAppAdapter
        if (savedInstanceState == null && home != null) {
            val fragment = home.getFragment()
            PortalKit.currentAppId = home.appId
            supportFragmentManager.beginTransaction().add(R.id.portal_content, fragment, home.appId).commitNow()
            appHost.showAppHost(home, fragment)
        }
    }

    override fun onDestroy() {
        appHost.removeViewsListener(backDropDelegate)
        appHost.removeEditModeListener(backDropDelegate)
        appHost.removeSpinnerListener(backDropDelegate)
        appHost.removeSnackbarListener(backDropDelegate)
        appHost.removeTabAppAdapterListener(backDropDelegate)
        appHost.clearToolbarInjector()
        appHost.clearBackDropDelegate()
        appHost.releaseBottomBar()
        appHost.clearViews()
        super.onDestroy()
    }

    override fun getAppHost(): InternalAppHost = appHost

    fun getBottomBar(): BottomBar = bottomBar

    fun getBottomSheetNavigatorImpl(): BottomSheetNavigator = bottomSheetNavigator

    fun getThemeController(): ThemeAnimator = themeAnimator

    fun provideStatusBarIconManager(): StatusBarIconManager = statusBarIconManager

    /**
     * Called once the portal's set of apps is known, and again whenever it changes.
     */
    open fun onAppsUpdated() {}

    abstract fun startSingleApp(appId: String)

    fun showAppsChooser() {
        supportFragmentManager.beginTransaction()
            .add(R.id.portal_content, AppsChooserFragment(), "apps_chooser")
            .addToBackStack("apps_chooser")
            .commit()
    }

    fun showInfoMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
