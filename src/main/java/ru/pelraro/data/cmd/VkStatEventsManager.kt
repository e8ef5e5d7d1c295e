/*
 * Sends a one-time statistics event to the VK API after an account login, but only in a VK build
 * with the remote config flag on and only while the event is not yet marked as sent.
 * notifyExternalAuth runs the canNotify gates and then scans the new login together with the
 * stored profiles for one login that DomainUtils.isVkCom accepts and one that is neither
 * own-domain nor vk.com. Only when both are found does sendNotification fetch the VK account and
 * run VkStatEventsCmd through the RequestArbiter. The result is observed on the immediate
 * scheduler. The only state kept between calls is the per-event boolean in a private
 * SharedPreferences file, which is cleared only on a successful response, so every other outcome
 * leaves the event open for a later retry.
 */
package ru.pelraro.data.cmd

import android.content.Context
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.auth.VKAuthenticator
import ru.pelraro.auth.util.DomainUtils
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.util.BuildVariantHelper
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

@LogConfig(logLevel = Level.D, logTag = "VkStatEventsManager")
object VkStatEventsManager {

    /**
     * Private preferences file holding one boolean per Event.
     */
    private const val VK_STAT_EVENTS_SHARED_NAME = "com.vk.mail.stat.events"
    private const val VK_API_VERSION = "5.130"
    
    private val log: Log = Log.getLog(VkStatEventsManager::class.java)

    /**
     * value is the name sent in logs and analytics, while the enum constant name is the preference
     * key, so renaming a constant resets its sent state.
     */
    enum class Event(private val value: String) {
        ExternalAuthEvent("vkmail_registration");
        
        val eventName: String get() = value
        
        // A missing key reads as true, so an event never marked counts as a first notification.
        fun isFirstNotify(context: Context): Boolean = context.getSharedPreferences(VK_STAT_EVENTS_SHARED_NAME, Context.MODE_PRIVATE)
                .getBoolean(name, true)


        // apply() writes asynchronously, and this is reached only from the success branch of the
        // result observer.
        fun markAsNotified(context: Context) = context.getSharedPreferences(VK_STAT_EVENTS_SHARED_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(name, false).apply()
    }

    /**
     * The gates run in order and the first failing one stops the call. The preference flag is read
     * last.
     */
    private fun canNotify(context: Context, event: Event): Boolean {
        if (!BuildVariantHelper.isVkBuild()) {
            log.i("Attempt to notify VkStatEventsManager from other build")
            return false
        }
        if (!ConfigurationRepository.from(context).configuration.getVkStatEventsConfig().isEnabled()) {
            log.i("Attempt to notify VkStatEventsManager without enabled flag about event: ${event.eventName}")
            return false
        }
        if (!event.isFirstNotify(context)) {
            log.i("Attempt to notify VkStatEventsManager for second time about event: ${event.eventName}")
            return false
        }
        return true
    }

    /**
     * A missing VK account ends the call with no analytics failure and no marking, so a later call
     * can try again.
     */
    private fun sendNotification(context: Context, event: Event) {
        val account = VKAuthenticator.getAccount()
        if (account == null) {
            log.d("Attempt to notify VkStatEventsManager without VK credentials event: ${event.eventName}")
            return
        }
        log.i("Send VkStatEventsManager notification for event: ${event.eventName}")
        // The app id comes from an integer resource and is sent with the fixed API version.
        VkStatEventsCmd(context, VkStatEventsCmd.Params(event, account, context.resources.getInteger(com.vk.qr.R.integer.com_vk_sdk_AppId), VK_API_VERSION))
                .execute(Locator.locate(context.applicationContext, RequestArbiter::class.java))
                .observeResult(Schedulers.immediate(), createNotificationObserver(context, event))
    }

    /**
     * Only an OK status whose data is a non-Fail VkStatEventsCmd.Result counts as success. Every
     * other branch and callback reports failure to analytics and leaves the preference flag
     * untouched.
     */
    private fun createNotificationObserver(context: Context, event: Event): ObservableFuture.ResultObserver<CommandStatus<*>> =
            object : ObservableFuture.ResultObserver<CommandStatus<*>> {
                override fun onSuccess(result: CommandStatus<*>) {
                    // For example, OK carrying a Result.Fail skips the first two branches and
                    // lands in the third, which logs the error code.
                    if (result !is CommandStatus.OK<*>) {
                        log.d("VkStatEventsManager notification finished with error")
                        MailAppDependencies.analytics(context.applicationContext).onVkStatEventNotificationFail(event.eventName)
                    } else if (result.data !is VkStatEventsCmd.Result) {
                        log.d("VkStatEventsManager notification about event: ${event.eventName} failed cause of wrong response data class")
                        MailAppDependencies.analytics(context.applicationContext).onVkStatEventNotificationFail(event.eventName)
                    } else if (result.data is VkStatEventsCmd.Result.Fail) {
                        val fail = result.data as VkStatEventsCmd.Result.Fail
                        log.d("VkStatEventsManager notification about event: ${event.eventName} finished with error code: ${fail.errorCode}, msg: ${fail.errorMessage}")
                        MailAppDependencies.analytics(context.applicationContext).onVkStatEventNotificationFail(event.eventName)
                    } else {
                        log.d("VkStatEventsManager notification finished successfully. Marking event: ${event.eventName} as sent one")
                        MailAppDependencies.analytics(context.applicationContext).onVkStatEventNotificationSuccess(event.eventName)
                        event.markAsNotified(context)
                    }
                }

                override fun onInterrupted(cause: Throwable) {
                    log.e("VkStatEventsManager notification interrupted event: ${event.eventName} with msg: ${cause.localizedMessage}", cause)
                    MailAppDependencies.analytics(context.applicationContext).onVkStatEventNotificationFail(event.eventName)
                }

                override fun onCanceled(cause: Throwable) {
                    log.e("VkStatEventsManager notification canceled event: ${event.eventName} with msg: ${cause.localizedMessage}", cause)
                    MailAppDependencies.analytics(context.applicationContext).onVkStatEventNotificationFail(event.eventName)
                }

                override fun onException(cause: Throwable) {
                    log.e("Exception occurred on VkStatEventsManager notification about {event: ${event.eventName} with msg: ${cause.localizedMessage}", cause)
                    MailAppDependencies.analytics(context.applicationContext).onVkStatEventNotificationFail(event.eventName)
                }
            }

    @JvmStatic
    fun notifyExternalAuth(context: Context, newLogin: String) {
        val event = Event.ExternalAuthEvent
        if (!canNotify(context, event)) {
            return
        }
        val listProfiles = CommonDataManager.getInstance(context).listProfiles()
        // The new login is checked as if it were already a stored profile.
        var containsVkDomain = DomainUtils.isVkCom(newLogin)
        var containsExternalAccount = !DomainUtils.isOwnDomain(newLogin) && !DomainUtils.isVkCom(newLogin)
        // The flags only ever switch from false to true, so profile order does not matter. With no
        // stored profiles nothing is sent, because one login cannot both pass isVkCom and fail it.
        // For example, a new login that is neither own-domain nor vk.com plus one stored vk.com
        // profile sets both flags.
        listProfiles.forEach { profile ->
            if (DomainUtils.isVkCom(profile.login)) {
                containsVkDomain = true
            }
            if (!DomainUtils.isOwnDomain(profile.login) && !DomainUtils.isVkCom(profile.login)) {
                containsExternalAccount = true
            }
        }
        // Sent only when both a VK domain account and an external account are present
        if (containsVkDomain && containsExternalAccount) {
            sendNotification(context, event)
        } else {
            log.d("Attempt to notify VkStatEventsManager without right accounts event: ${event.eventName}")
        }
    }
}
