/*
 * Decides, per meta thread type and mailbox profile, whether a thread is active and whether its
 * switch appears in settings. It combines a mailbox feature check, the remote meta thread status
 * resolved for the login, and the locally saved flag. The six category types share one rule.
 * TO_MYSELF uses its own feature and config. OFFICIAL_NEWS puts an extra config gate in front of
 * the category rule. Folder checks go straight to FolderMatcher.
 */
package ru.pelraro.ui.fragments.settings.smartsort

import android.content.Context
import ru.pelraro.config.Configuration
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.impl.BaseMailboxContext
import ru.pelraro.util.FolderMatcher
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "SmartSortManagerImpl")
class SmartSortManagerImpl(
        private val context: Context,
        private val folderMatcher: FolderMatcher,
        private val config: Configuration,
        private val smartSortLocalStorage: SmartSortLocalStorage
) : SmartSortManager {

    companion object {
        private val log: Log = Log.getLog(SmartSortManagerImpl::class.java)
    }

    override fun isEnabled(type: MetaThreadType, profile: MailboxProfile): Boolean {
        log.i("Checking is metathread ${type.name} enabled...")
        // A new mailbox context is built from the profile on each call; nothing is cached between
        // calls.
        val mailboxContext = BaseMailboxContext(profile)
        return when (type) {
            MetaThreadType.MAILINGS, MetaThreadType.SOCIALS, MetaThreadType.NEWS,
            MetaThreadType.RECEIPTS, MetaThreadType.STUDY, MetaThreadType.GAMES -> {
                // Feature support is checked first: without it the result is false, whatever the
                // remote status or the local flag say.
                val isSupported = mailboxContext.isFeatureEnabled(MailFeature.httpOnlyThirteen)
                val remoteConfigState = config.getMetaThreadsStatus().resolveStatus(profile.login)
                val isEnabledLocally = smartSortLocalStorage.isEnabled(type, profile.login)
                // For example, FORCE_ENABLED with the local flag false gives true, USE_UI_FLAG
                // with the local flag true gives true, and any other status gives false.
                val result = when {
                    !isSupported -> false
                    remoteConfigState == Configuration.MetaThreadStatus.FORCE_ENABLED -> true
                    else -> remoteConfigState == Configuration.MetaThreadStatus.USE_UI_FLAG && isEnabledLocally
                }
                log.i("Supported: $isSupported, remote config status: $remoteConfigState, result: $result")
                result
            }
            // The remote meta thread status plays no part here; only the feature check, which
            // needs the Android context, and the local flag count.
            MetaThreadType.TO_MYSELF -> {
                val isSupported = mailboxContext.isFeatureEnabled(MailFeature.metaThreadToMyself, context)
                val isEnabledLocally = smartSortLocalStorage.isEnabled(type, profile.login)
                log.i("Supported: $isSupported, enabled locally: $isEnabledLocally")
                isSupported && isEnabledLocally
            }
            MetaThreadType.OFFICIAL_NEWS -> {
                // When the official news meta thread config is off, the result is false without
                // checking features or the local flag. Otherwise the category rule applies
                // unchanged.
                if (config.getOfficialNewsConfig().getMetaThreadConfig().isEnabled()) {
                    val isSupported = mailboxContext.isFeatureEnabled(MailFeature.httpOnlyThirteen)
                    val remoteConfigState = config.getMetaThreadsStatus().resolveStatus(profile.login)
                    val isEnabledLocally = smartSortLocalStorage.isEnabled(type, profile.login)
                    val result = when {
                        !isSupported -> false
                        remoteConfigState == Configuration.MetaThreadStatus.FORCE_ENABLED -> true
                        else -> remoteConfigState == Configuration.MetaThreadStatus.USE_UI_FLAG && isEnabledLocally
                    }
                    log.i("Supported: $isSupported, remote config status: $remoteConfigState, result: $result")
                    result
                } else {
                    false
                }
            }
        }
    }

    /**
     * Unlike isEnabled, the local flag is never read here.
     */
    override fun isAvailableInSettings(type: MetaThreadType, profile: MailboxProfile): Boolean {
        log.i("Checking is metathread ${type.name} available in settings...")
        val mailboxContext = BaseMailboxContext(profile)
        return when (type) {
            MetaThreadType.MAILINGS, MetaThreadType.SOCIALS, MetaThreadType.NEWS,
            MetaThreadType.RECEIPTS, MetaThreadType.STUDY, MetaThreadType.GAMES -> {
                val isSupported = mailboxContext.isFeatureEnabled(MailFeature.httpOnlyThirteen)
                // Only USE_UI_FLAG makes the switch available, so a FORCE_ENABLED type is active
                // but not offered in settings.
                val isEnabledInConfig = config.getMetaThreadsStatus().resolveStatus(profile.login) == Configuration.MetaThreadStatus.USE_UI_FLAG
                log.i("Supported: $isSupported, enabled in config: $isEnabledInConfig")
                isSupported && isEnabledInConfig
            }
            MetaThreadType.TO_MYSELF -> {
                val isSupported = mailboxContext.isFeatureEnabled(MailFeature.metaThreadToMyself, context)
                // Availability for this type depends on its own config object, which isEnabled
                // never reads for TO_MYSELF.
                val isEnabledInConfig = config.getToMyselfMetaThreadConfig().isEnabled()
                log.i("Supported: $isSupported, enabled in config: $isEnabledInConfig")
                isSupported && isEnabledInConfig
            }
            MetaThreadType.OFFICIAL_NEWS -> {
                // This is the same gate as in isEnabled; while it is closed the type is never
                // offered.
                if (config.getOfficialNewsConfig().getMetaThreadConfig().isEnabled()) {
                    val isSupported = mailboxContext.isFeatureEnabled(MailFeature.httpOnlyThirteen)
                    val isEnabledInConfig = config.getMetaThreadsStatus().resolveStatus(profile.login) == Configuration.MetaThreadStatus.USE_UI_FLAG
                    log.i("Supported: $isSupported, enabled in config: $isEnabledInConfig")
                    isSupported && isEnabledInConfig
                } else {
                    false
                }
            }
        }
    }


    /**
     * The answer comes from FolderMatcher alone and involves no meta thread type.
     */
    override fun isSmartSortFolder(folderId: Long): Boolean = folderMatcher.isConfiguredFolder(folderId)
}
