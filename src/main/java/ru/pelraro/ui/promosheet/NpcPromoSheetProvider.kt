/*
 * Decides whether to offer the password-change sheet, based on the account's security level, a
 * remote config switch and a shared display period. It then builds the sheet with a subtitle that
 * depends on the level. shouldShow has to run before createSheet because it stores the parsed
 * security data that createSheet reads. dismiss records the show time that the period check uses
 * on later calls.
 */
package ru.pelraro.ui.promosheet

import android.accounts.Account
import android.content.Context
import android.text.TextUtils

import com.fly.app.mail.R

import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.config.Configuration
import ru.pelraro.data.cmd.server.UserSecurityCommand.UserSecurity
import ru.pelraro.logic.content.DataManager
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "NpcPromoSheetProvider")
class NpcPromoSheetProvider(
    private val appContext: Context,
    private val config: Configuration,
    private val dataManager: DataManager,
    private val accountManagerWrapper: AccountManagerWrapper
) : PromoSheetProvider {

    /**
     * Filled only by shouldShow. It stays null if loading fails, and createSheet then falls back
     * to the level 1 subtitle.
     */
    private var userSecurity: UserSecurity? = null

    /**
     * Any exception while reading the profile login, the account user data or parsing it is logged
     * and turned into null.
     */
    private fun loadUserSecurity(): UserSecurity? {
        try {
            val account = Account(dataManager.getMailboxContext().getProfile().login, "com.fly.app.mail")
            val userData = accountManagerWrapper.getUserData(
                account,
                "account_key_security_info"
            )
            return UserSecurity.parse(userData)
        } catch (e: Exception) {
            log.e("Getting user security data failed", e)
        }
        return null
    }

    override suspend fun shouldShow(): Boolean {
        userSecurity = loadUserSecurity()
        val npcConfig = config.getNpcPromo()
        val enabled = npcConfig.isEnabled
        val levelAllowed = userSecurity?.let {
            // The level must be a non-blank, digits-only string other than "0" before toInt is
            // called. For example, "3" passes only if 3 is in allowedNpcTypes, while "" or "a1"
            // gives false.
            !it.level.isNullOrBlank() && TextUtils.isDigitsOnly(it.level) && it.level != "0" &&
                    npcConfig.allowedNpcTypes.contains(it.level.toInt())
        } ?: false
        val intervalOk = PromoSheetPeriodManager.isTimeToShow(
            appContext,
            "NpcPromoSheet",
            npcConfig.period
        )
        return enabled && levelAllowed && intervalOk
    }

    override fun createSheet(): PromoSheet {
        val subtitle = when (userSecurity?.level) {
            "2" -> appContext.getString(R.string.promo_npc_subtitle_2)
            "3" -> appContext.getString(R.string.promo_npc_subtitle_3)
            "4" -> appContext.getString(R.string.promo_npc_subtitle_4)
            "5" -> appContext.getString(R.string.promo_npc_subtitle_5)
            "6" -> appContext.getString(R.string.promo_npc_subtitle_6)
            else -> appContext.getString(R.string.promo_npc_subtitle_1)
        }

        return NpcPromoSheet.newInstance(subtitle)
    }

    override fun dismiss() {
        PromoSheetPeriodManager.markShown(appContext, "NpcPromoSheet")
    }

    companion object {
        private val log = Log.getLog(NpcPromoSheetProvider::class.java)
    }
}
