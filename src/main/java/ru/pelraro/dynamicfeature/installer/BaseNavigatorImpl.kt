/*
 * Shows the split-install confirmation by acting as its own IntentSenderForResultStarter.
 * SplitInstallManager hands it the IntentSender, which is fired from the plain context and not
 * started from an activity. Because the intent is sent rather than started for result, completion
 * comes back through onSendFinished, whose body is empty.
 */
package ru.pelraro.dynamicfeature.installer

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallSessionState

open class BaseNavigatorImpl constructor(
    private val context: Context,
    private val splitInstallManager: SplitInstallManager
) : BaseNavigator, IntentSenderForResultStarter, IntentSender.OnFinished {

    /**
     * Sends the intent directly from the context; completion is reported on the main thread.
     */
    override fun startIntentSenderForResult(
        intent: IntentSender,
        requestCode: Int,
        fillInIntent: Intent?,
        flagsMask: Int,
        flagsValues: Int,
        extraFlags: Int,
        options: Bundle?
    ) {
        // The flagsMask, flagsValues, extraFlags and options arguments are not forwarded. The
        // requestCode is passed to sendIntent as its code argument.
        intent.sendIntent(context, requestCode, fillInIntent, this, Handler(Looper.getMainLooper()))
    }

    override fun showUserConfirmation(sessionState: SplitInstallSessionState) {
        // The session state and the confirmation code from RequestCode go to Play Core, which
        // calls back into startIntentSenderForResult above.
        splitInstallManager.startConfirmationDialogForResult(sessionState,
            this,
            RequestCode.DYNAMIC_FEATURE_DOWNLOADING_REQUEST_USER_CONFIRMATION.code)
    }

    override fun onSendFinished(sender: IntentSender?, intent: Intent?, resultCode: Int, resultData: String?, resultExtras: Bundle?) {}
}
