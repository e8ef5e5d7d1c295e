/*
 * Applies meta thread settings to local storage and, if anything changed, marks the account's
 * folder row with id 0 as modified. execute3 runs two syncs: a legacy single flag in default
 * shared preferences, and per-type values through SmartSortLocalStorageImpl. Each sync reports
 * whether it wrote a change, and the non-short-circuit or makes both run. The database update runs
 * only when either sync reports a change, and the result is the count of updated rows, or 0.
 */
package ru.pelraro.logic.cmd.metathreads

import android.content.Context
import android.preference.PreferenceManager

import com.j256.ormlite.dao.Dao

import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.MetaThreadEnableState
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity
import ru.pelraro.ui.fragments.settings.smartsort.MetaThreadType
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortLocalStorageImpl
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "SyncLocalMetaThreadOptionCommand")
class SyncLocalMetaThreadOptionCommand(context: Context, params: Params) : DatabaseCommandBase<SyncLocalMetaThreadOptionCommand.Params, MailBoxFolder, Int>
(context, MailBoxFolder::class.java, params) {

    companion object {
        private val log = Log.getLog(SyncLocalMetaThreadOptionCommand::class.java)
    }

    /**
     * Compares each state with the stored values for its meta thread type and writes only the
     * values that differ, so repeating a sync with the same data reports no change. States whose
     * folder id maps to no type are logged and skipped and do not affect the result.
     */
    private fun syncSmartSortSettings() : Boolean {
        log.i("Processing in new way")
        val login = params.login
        val smartSortLocalStorage = SmartSortLocalStorageImpl(context)
        var isChanged = false
        params.metaThreadStates.forEach { metaThreadState ->
            val metaThread = MetaThreadType.fromFolderId(metaThreadState.folderId)
            if (metaThread == null) {
                log.w("Unknown meta thread type for folder ID = ${metaThreadState.folderId}")
                return@forEach
            }

            val newEnabled = metaThreadState.state.isEnabled()
            val oldEnabled = smartSortLocalStorage.isEnabled(metaThread, login)
            if (newEnabled != oldEnabled) {
                smartSortLocalStorage.saveEnabled(metaThread, login, newEnabled)
                isChanged = true
            }
            // The show-in-folders flag is checked separately from enabled, so one state can change
            // either value, both, or neither.
            val newShowInFolders = metaThreadState.state.isShowInFoldersListOnly()
            val oldShowInFolders = smartSortLocalStorage.isShowInFolders(metaThread, login)
            if (newShowInFolders != oldShowInFolders) {
                smartSortLocalStorage.saveShowInFolders(metaThread, login, newShowInFolders)
                isChanged = true
            }
        }
        log.i("Has changes = $isChanged")
        return isChanged
    }

    @Deprecated("")
    private fun syncLegacyPreference() : Boolean {
        log.i("Processing in old way")
        val localFlag = params.isMetaThreadsEnabledLegacyFlag
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val smartSortKey = ThreadPreferenceActivity.getSmartSortKey(params.login)
        // A missing key reads as false, so a false flag with no stored value counts as unchanged
        // and writes nothing.
        val isChanged = defaultSharedPreferences.getBoolean(smartSortKey, false) != localFlag
        if (isChanged) {
            defaultSharedPreferences.edit()
                .putBoolean(smartSortKey, localFlag)
                .apply()
        }
        log.i("Has changes = $isChanged")
        return isChanged
    }

    /**
     * Sets both last-modified columns to 1 on the row matching id 0 and this login, and returns
     * the number of rows updated, which is 0 if no such row exists.
     */
    private fun updateFolderModifiedTimes(dao: Dao<MailBoxFolder, Int>) : Int {
        val updateBuilder = dao.updateBuilder()
        updateBuilder.where()
                .eq("_id", 0L)
                .and()
                .eq("account", params.login)
        updateBuilder.updateColumnValue("messages_last_modified", 1)
        updateBuilder.updateColumnValue("threads_last_modified", 1)
        return updateBuilder.update()
    }

    override fun execute3(dao: Dao<MailBoxFolder, Int>): AsyncDbHandler.CommonResponse<MailBoxFolder, Int> {
        // both syncs always run, not lazy
        @Suppress("DEPRECATION")
        val needFolderUpdate = syncLegacyPreference() or syncSmartSortSettings()
        return AsyncDbHandler.CommonResponse(if (needFolderUpdate) updateFolderModifiedTimes(dao) else 0)
    }

    /**
     * The login selects both the preference key and the storage entries. The legacy flag and the
     * state list are applied by separate syncs, and nothing here checks that they match.
     */
    data class Params(val login: String, val isMetaThreadsEnabledLegacyFlag: Boolean, val metaThreadStates: List<MetaThreadEnableState>)
}
