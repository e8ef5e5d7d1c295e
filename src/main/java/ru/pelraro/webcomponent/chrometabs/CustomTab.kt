/*
 * Opens one URL either in a Custom Tab or through a plain ACTION_VIEW intent, or builds the
 * matching Intent without starting it. The mode comes from setOpenMode or, if that was never
 * called, from CustomTabConfiguration.openModeProvider on the first open or createIntent call, and
 * is then kept. Both Custom Tab paths style the tab through configureTabBuilder. Failures to
 * resolve or start an activity are passed to the registered error processors, tagged with the
 * mode, instead of being thrown.
 */
package ru.pelraro.webcomponent.chrometabs

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import ru.pelraro.webcomponent.R
import ru.pelraro.webcomponent.utils.PackageManagerUtils

class CustomTab(private val url: String) {

    /**
     * Checked with isInitialized, so a mode given through setOpenMode is never replaced by the
     * provider's choice.
     */
    private lateinit var openMode: OpenMode
    /**
     * Added to every intent built here; 0 adds nothing. CustomTabDelegateImpl passes
     * FLAG_ACTIVITY_NEW_TASK so that a non-Activity context can start the activity.
     */
    private var intentFlags: Int = 0

    /**
     * Each of the three actions is attached only when the factory returns a PendingIntent.
     * DefaultPendingIntentFactory always returns null, so by default the tab has no share button
     * and no extra menu items.
     */
    private fun configureTabBuilder(tabBuilder: CustomTabsIntent.Builder, context: Context) {
        tabBuilder.setDefaultColorSchemeParams(buildColorSchemeParams(context, R.color.colorPrimary))
        tabBuilder.setShowTitle(true)

        val shareIcon = createShareIcon(context)
        val shareDescription = context.getString(R.string.share_title)
        // These action strings must match the ones CustomTabActionResolver.handleAction checks,
        // because any other string is ignored there.
        val shareData = CustomTabData("ru.pelraro.logic.chrometabs.customtabsbroadcastreceiver.action_share")
        CustomTabConfiguration.pendingIntentFactory.createPendingIntent(shareData)?.let { shareIntent ->
            tabBuilder.setActionButton(shareIcon, shareDescription, shareIntent)
        }

        val copyMenuText = context.getString(R.string.action_copy_link)
        val copyData = CustomTabData("ru.pelraro.logic.chrometabs.customtabsbroadcastreceiver.action_copy")
        CustomTabConfiguration.pendingIntentFactory.createPendingIntent(copyData)?.let { copyIntent ->
            tabBuilder.addMenuItem(copyMenuText, copyIntent)
        }

        val openMenuText = context.getString(R.string.action_open_link)
        val openData = CustomTabData("ru.pelraro.logic.chrometabs.customtabsbroadcastreceiver.action_open")
        CustomTabConfiguration.pendingIntentFactory.createPendingIntent(openData)?.let { openIntent ->
            tabBuilder.addMenuItem(openMenuText, openIntent)
        }

        tabBuilder.setCloseButtonIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_close))

        tabBuilder.setStartAnimations(context, R.anim.custom_tab_start_enter, R.anim.custom_tab_start_exit)
        tabBuilder.setExitAnimations(context, R.anim.custom_tab_exit_enter, R.anim.custom_tab_exit_exit)
    }

    /**
     * The list is a CopyOnWriteArrayList, so this loop walks a snapshot and does not see
     * processors added while it runs.
     */
    private fun notifyErrorProcessors(context: Context, uri: Uri, openMode: OpenMode, error: Throwable) {
        CustomTabConfiguration.errorProcessors.forEach {
            it.onError(context, uri, openMode, error)
        }
    }

    /**
     * Returns the intent only when PackageManagerUtils.resolveActivity finds a handler. Otherwise
     * it reports a BROWSER error and returns null. It never starts the activity.
     */
    private fun createBrowserIntent(context: Context, uri: Uri): Intent? {
        var browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.data = uri
        browserIntent.addFlags(intentFlags)
        val browserComponentName = PackageManagerUtils.resolveActivity(context, browserIntent)
        if (browserComponentName == null) {
            val error = IllegalStateException("No browser to open link")
            reportBrowserError(context, uri,error)
            return null
        }

        return browserIntent
    }

    /**
     * Builds the same intent that openCustomTab would launch, but returns it. It returns null if
     * setting the data throws, and in the fallback case whatever createBrowserIntent returns.
     */
    private fun createCustomTabIntent(context: Context): Intent? {
        val tabBuilder = CustomTabsIntent.Builder()
        configureTabBuilder(tabBuilder, context)

        val customTabIntent = tabBuilder.build()

        val uri = Uri.parse(url)
        val packageNameToUse = CustomTabHelper.DefaultIntentFactory.getInstance(uri).makeIntent()
            .let { CustomTabHelper.getPackageNameToUse(context, it) }

        // No package supporting Custom Tabs, fall back to a plain browser intent
        if (packageNameToUse == null) {
            return createBrowserIntent(context, uri)
        } else {
            val intent = customTabIntent.intent
            intent.setPackage(packageNameToUse)
            intent.addFlags(intentFlags)

            try {
                intent.setData(uri)
            } catch (e: Exception) {
                return null
            }
            return intent
        }
    }

    /**
     * setActionButton takes a Bitmap, so the ic_share drawable is drawn into a square ARGB bitmap
     * whose side is share_icon_size in pixels. If the drawable is missing, the bitmap stays
     * transparent.
     */
    private fun createShareIcon(context: Context): Bitmap {
        val closeIconSize = context.resources.getDimensionPixelSize(R.dimen.share_icon_size)
        val bitmap = Bitmap.createBitmap(closeIconSize, closeIconSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        context.getDrawable(R.drawable.ic_share)?.let {
            // Sets the focused and enabled state so that a state-list drawable draws that variant.
            it.setState(intArrayOf(android.R.attr.state_window_focused, android.R.attr.state_enabled))
            it.setBounds(0, 0, canvas.width, canvas.height)
            it.draw(canvas)
        }
        return bitmap
    }


    private fun buildColorSchemeParams(context: Context, @ColorRes colorRes: Int): CustomTabColorSchemeParams {
        return CustomTabColorSchemeParams.Builder()
            .setToolbarColor(ContextCompat.getColor(context, colorRes))
            .build()
    }

    /**
     * A missing handler, or any Throwable from startActivity, is reported as a BROWSER error.
     */
    private fun openInBrowser(context: Context, uri: Uri) {
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.data = uri
        browserIntent.addFlags(intentFlags)

        val browserComponentName = PackageManagerUtils.resolveActivity(context, browserIntent)
        if (browserComponentName == null) {
            val error = IllegalStateException("No browser to open link")
            reportBrowserError(context, uri, error)
            return
        }

        try {
            context.startActivity(browserIntent)
        } catch (e: Throwable) {
            reportBrowserError(context, uri, e)
        }
    }

    private fun openCustomTab(context: Context) {
        val tabBuilder = CustomTabsIntent.Builder()
        configureTabBuilder(tabBuilder, context)

        val customTabIntent = tabBuilder.build()

        val uri = Uri.parse(url)
        val packageNameToUse = CustomTabHelper.DefaultIntentFactory.getInstance(uri).makeIntent()
            .let { CustomTabHelper.getPackageNameToUse(context, it) }

        // No package supporting Custom Tabs, fall back to a plain browser
        if (packageNameToUse == null) {
            openInBrowser(context, uri)
        } else {
            // The package and flags are set on the CustomTabsIntent's own intent, which launchUrl
            // then starts with the URI, so they take effect.
            val intent = customTabIntent.intent
            intent.setPackage(packageNameToUse)
            intent.addFlags(intentFlags)
            try {
                customTabIntent.launchUrl(context, uri)
            } catch (e: Exception) {
                // Errors are reported with CUSTOM_TAB. No browser fallback is tried after a failed
                // launch.
                notifyErrorProcessors(context, uri, OpenMode.CUSTOM_TAB, e)
            }
        }
    }

    private fun reportBrowserError(context: Context, uri: Uri, error: Throwable) {
        notifyErrorProcessors(context, uri, OpenMode.BROWSER, error)
    }

    fun setOpenMode(openMode: OpenMode) = apply {
        this.openMode = openMode
    }

    fun setIntentFlags(intentFlags: Int) = apply {
        this.intentFlags = intentFlags
    }

    /**
     * Picks the mode the same way open does. A null result means no handler was found or the data
     * could not be set.
     */
    fun createIntent(context: Context): Intent? {
        if (!::openMode.isInitialized) {
            openMode = CustomTabConfiguration.openModeProvider.getOpenMode()
        }
        return when (openMode) {
            OpenMode.CUSTOM_TAB -> createCustomTabIntent(context)
            OpenMode.BROWSER -> {
                val uri = Uri.parse(url)
                createBrowserIntent(context, uri)
            }
        }
    }

    fun open(context: Context) {
        if (!::openMode.isInitialized) {
            openMode = CustomTabConfiguration.openModeProvider.getOpenMode()
        }

        when (openMode) {
            OpenMode.CUSTOM_TAB -> openCustomTab(context)
            OpenMode.BROWSER -> {
                val uri = Uri.parse(url)
                openInBrowser(context, uri)
            }
        }
    }
}
