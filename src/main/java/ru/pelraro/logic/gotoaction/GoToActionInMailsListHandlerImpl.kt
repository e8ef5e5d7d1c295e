/*
 * Opens a URL from the mail list by asking the navigator to resolve it into a pending action, then
 * performing that action against the given activity once the result is delivered on the chosen
 * scheduler. Whether the feature is on is read from the current configuration on every call, not
 * cached.
 */
package ru.pelraro.logic.gotoaction

import android.app.Activity
import ru.pelraro.arbiter.SuccessObserver
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.NavigatorPendingAction
import ru.pelraro.logic.navigation.executor.ActivityContextExecutor
import ru.pelraro.mailbox.cmd.Scheduler
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "GoToActionInMailsListHandlerImpl")
class GoToActionInMailsListHandlerImpl(
        private val configurationRepository: ConfigurationRepository,
        private val navigator: Navigator
) : GoToActionInMailsListHandler {

    override fun openUrl(url: String, activity: Activity, scheduler: Scheduler) {
        log.d("Try open Url $url")
        navigator.navigate(url).observe(scheduler, object : SuccessObserver<NavigatorPendingAction?>() {
            override fun onDone(result: NavigatorPendingAction?) {
                log.i("Open Url $url")
                // A null result means there is nothing to perform; otherwise the action runs
                // through an executor bound to the activity passed to openUrl.
                result?.perform(ActivityContextExecutor(activity))
            }

            // Failures are only logged; the caller gets no signal back.
            override fun onError(exception: Exception?) {
                log.e("Open Url failed!", exception)
            }
        })
    }

    override fun isEnabled(): Boolean {
        return configurationRepository.configuration.isGoToActionInMailsListEnabled()
    }

    companion object {
        private val log = Log.getLog(GoToActionInMailsListHandlerImpl::class.java)
    }
}
