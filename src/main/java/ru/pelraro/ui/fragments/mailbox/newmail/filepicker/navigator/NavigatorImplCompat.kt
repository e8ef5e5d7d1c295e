/*
 * Wraps a platform-specific Navigator and logs an analytics event after each attach action it
 * forwards. Camera, gallery, file browser and system picker each record editMessageAttachAction
 * with their own label. The money-send window records moneyTransferWebFormOpen with its type.
 * Cloud picker and result delivery forward with no event. The activity is fetched through
 * requireActivity at construction, so the fragment must already be attached then.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker.navigator

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import java.io.Serializable
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment
import ru.pelraro.ui.fragments.mailbox.newmail.filepicker.FinishableView

class NavigatorImplCompat(fragment: AbstractAccessFragment, finishableView: FinishableView) : Navigator {
    /**
     * The platform navigator is picked once, at construction, by the SdkUtils.isAtLeastQ() check; every
     * call is then delegated to it.
     */
    private val navigator: Navigator = if (SdkUtils.isAtLeastQ()) {
        AndroidQNavigator(fragment, finishableView)
    } else {
        NavigatorImpl(fragment, finishableView)
    }
    private val activity: FragmentActivity = fragment.requireActivity()

    override fun openCamera() {
        navigator.openCamera()
        // Logging runs only after the delegate returns, so an exception from the navigator skips
        // the event.
        MailAppDependencies.analytics(activity).editMessageAttachAction("Camera")
    }

    override fun openSystemFilePicker() {
        navigator.openSystemFilePicker()
        MailAppDependencies.analytics(activity).editMessageAttachAction("OpenExternal")
    }

    override fun openMoneySendWindow(forAccount: String?, type: String?) {
        navigator.openMoneySendWindow(forAccount, type)
        MailAppDependencies.analytics(activity).moneyTransferWebFormOpen(type)
    }

    override fun openGallery(extras: Serializable?) {
        navigator.openGallery(extras)
        MailAppDependencies.analytics(activity).editMessageAttachAction("Gallery")
    }

    override fun openFileBrowser() {
        navigator.openFileBrowser()
        MailAppDependencies.analytics(activity).editMessageAttachAction("File")
    }

    /**
     * Closes the picker by sending a null result through the same finishWithResult path.
     */
    fun dismiss() {
        navigator.finishWithResult(null)
    }

    override fun openCloudPicker() {
        navigator.openCloudPicker()
    }

    override fun finishWithResult(data: Intent?) {
        navigator.finishWithResult(data)
    }
}
