/*
 * Answers MailsFragmentListener for an activity with fixed values: never loading, zero unread,
 * folder id -1 and folder selection off. Refresh and folder change do nothing. The only real work
 * is opening a message. onGetMessage builds a new OpenMailDelegate for each event, which starts
 * either the compose screen or the mail view. It then cancels pending folder access on the
 * AccessPresenter.
 */
package ru.pelraro.ui.portal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.fly.app.mail.R
import java.io.Serializable
import ru.pelraro.logic.content.SimpleAccessor
import ru.pelraro.logic.share.NewMailParameters
import ru.pelraro.ui.MailsFragmentListener
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.base.AccessPresenter
import ru.pelraro.ui.fragments.mailbox.MailViewFragment
import ru.pelraro.ui.writemail.WriteActivity
import ru.pelraro.util.DetachableRegistryImpl

class MailsFragmentListenerImpl(
    private val activity : Activity,
    private val accessProcessorDelegate : AccessPresenter
) : MailsFragmentListener {

    override fun onRefresh() = Unit

    override fun isLoading() = false

    override fun unreadCount(): Int = 0

    override fun currentFolderId(): Int = -1

    override fun isFolderSelectionEnabled() = false

    override fun onFolderChanged() = Unit

    override fun onMessageNotOpened() {

    }

    /**
     * openMessage returns false on both of its branches, so onMessageNotOpened runs after each
     * open attempt.
     */
    override fun onGetMessage(event: MailViewFragment.GetMessageEvent) {
        if (!OpenMailDelegate(event, accessProcessorDelegate, activity).openMessage()) {
            onMessageNotOpened()
        }
    }

    private class OpenMailDelegate(
        private val event: MailViewFragment.GetMessageEvent,
        private val accessPresenter: AccessPresenter,
        private val activity: Activity
    ) {

        /**
         * Passes the event to the accessor as both the request and its callback, then detaches it.
         * The event is then registered in the activity's DetachableRegistry, and the string form
         * of the result goes into the extras under extra_mail_view_transition.
         */
        private fun createViewExtras(event: MailViewFragment.GetMessageEvent): Bundle {
            getAccessor().accessWithCallBack(event, event)
            event.onDetach()
            return Bundle().apply {
                putString("extra_mail_view_transition",
                    DetachableRegistryImpl.getRegistry(activity)
                        .register(event).toString())
            }
        }

        private fun launchForResult(intent: Intent) {
            // The READ_MAIL request code is how the activity tells this result apart in
            // onActivityResult.
            val requestCode = RequestCode.READ_MAIL.id()
            activity.startActivityForResult(intent, requestCode)
            // Must follow the start call directly, so that the fade animation applies to that
            // transition.
            activity.overridePendingTransition(R.anim.fade_in, R.anim.stub_anim)
        }

        fun openMessage(): Boolean {
            val headerInfo = event.headerInfo
            // A header in folder 500001 opens in WriteActivity under action_draft, with the header
            // wrapped in NewMailParameters, and is started without a result. Every other header
            // uses its own view intent plus the transition extras and is started for READ_MAIL.
            if (headerInfo.folderId == 500001L) {
                WriteActivity.createIntentForResource(activity, R.string.action_draft)
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .putExtra("extra_new_mail_params", NewMailParameters.Builder()
                        .setHeaderInfo(headerInfo)
                        .build() as Serializable)
                    .also {
                        activity.startActivity(it)
                    }
            } else {
                headerInfo
                    .getViewActivityIntent(activity)
                    .apply {
                        putExtras(createViewExtras(event))
                    }
                    .run { launchForResult(this) }
            }
            // Runs on both branches, after the launch.
            releasePresenter()
            return false
        }

        private fun releasePresenter() {
            accessPresenter.cancelPendingFolderAccess()
        }

        private fun getAccessor(): SimpleAccessor = accessPresenter.getSimpleAccessor()

    }
}
