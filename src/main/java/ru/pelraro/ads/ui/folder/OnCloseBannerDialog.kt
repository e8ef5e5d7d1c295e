/*
 * Dialog shown when a folder banner is closed, with its title, message, button texts and link read
 * from the ad configuration's close-dialog settings. The static show needs a FragmentActivity
 * host; with any other context it logs an error and shows nothing. Showing the dialog and each
 * button press are logged and sent to analytics. The action button opens the configured link, and
 * the close button dismisses the dialog.
 */
package ru.pelraro.ads.ui.folder

import android.content.Context
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.di.AdLogger
import ru.pelraro.ads.navigation.AdNavigator
import ru.pelraro.util.log.Logger

@AndroidEntryPoint
class OnCloseBannerDialog : Hilt_OnCloseBannerDialog() {
    companion object {
        fun show(context: Context, logger: Logger) {
            if (context !is FragmentActivity) {
                logger.e("Unable to show dialog on banner close: context is not an activity")
                return
            }
            val dialog = OnCloseBannerDialog()
            dialog.show(context.supportFragmentManager, "BANNER_CLOSE_DIALOG")
        }
    }

    @Inject
    @field:AdLogger
    lateinit var logger: Logger

    @Inject
    lateinit var analytics: AdAnalytics

    @Inject
    lateinit var adConfig: AdConfiguration

    @Inject
    lateinit var navigator: AdNavigator

    /**
     * Lazy, so the configuration is read only on first use, after Hilt has injected adConfig.
     */
    private val dialogConfig by lazy {
        adConfig.dialogOnCloseConfig
    }

    override fun getTitle(): String {
        return dialogConfig.title
    }

    override fun getDescription(): String {
        return dialogConfig.message
    }

    override fun getActionText(): String {
        return dialogConfig.closeButtonText
    }

    override fun getCloseText(): String {
        return dialogConfig.actionButtonText
    }

    override fun onDialogShown() {
        logger.i("Banner close dialog shown")
        analytics.reportEmptyEvent()
    }

    override fun onActionClicked() {
        logger.i("Action button clicked on banner close dialog")
        analytics.reportSessionClosed()
        // Uses requireActivity, so this works only while the dialog is attached to its activity.
        navigator.openUrl(dialogConfig.url, requireActivity())
    }

    override fun onCloseClicked() {
        logger.i("Close button clicked banner close dialog")
        analytics.reportConfigRequest()
        dismiss()
    }
}
