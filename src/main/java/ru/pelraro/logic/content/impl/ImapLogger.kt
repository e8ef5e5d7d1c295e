/*
 * Records, per profile login, when the app switched to IMAP, so that the first later
 * messages-loaded event can report the time elapsed since then. onSwitchToImap must run first: it
 * stores the analytics instance and a fresh entry with its sent flag clear. logImapMessagesLoaded
 * sends at most one event per entry and then marks the entry sent. forgetProfile drops the entry,
 * and all of this state lives in a single object shared by the whole process.
 */
package ru.pelraro.logic.content.impl

import kotlin.jvm.JvmStatic
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.MailboxContext

object ImapLogger {
    private val infoByLogin = HashMap<String, Info>()
    private var analytics: MailAppAnalytics? = null

    @JvmStatic
    fun logImapMessagesLoaded(mailboxContext: MailboxContext?, isOk: Boolean) {
        val analytics = analytics
        if (analytics != null && mailboxContext != null) {
            val profile = mailboxContext.profile
            if (profile != null) {
                if (infoByLogin.containsKey(profile.login)) {
                    val info = infoByLogin[profile.login]
                    if (info != null && !info.isMessagesLoadDoneSent) {
                        val now = System.currentTimeMillis()
                        // The elapsed value is now minus the switch time, so a switch at 1000 ms
                        // and a load at 4500 ms report 3500.
                        analytics.logImapMessagesLoaded(now, now - info.timestamp, isOk)
                        infoByLogin[profile.login] = info.copy(isMessagesLoadDoneSent = true)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun onSwitchToImap(mailAnalytics: MailAppAnalytics, profile: MailboxProfile, isLogin: Boolean) {
        analytics = mailAnalytics
        val now = System.currentTimeMillis()
        // This replaces any earlier entry, so a repeated switch re-arms the one-time event and
        // restarts the timer.
        infoByLogin[profile.login] = Info(false, now)
        mailAnalytics.logSwitchToImap(now, isLogin)
    }

    @JvmStatic
    fun forgetProfile(profile: MailboxProfile) {
        infoByLogin.remove(profile.login)
    }
}
