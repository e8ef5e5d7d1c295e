/*
 * Concrete keeper that builds one ReferenceRepoFactoryImpl per instance and, on construction, runs
 * a one-time reset of folder last-modified values guarded by a default-preferences flag.
 */
package ru.pelraro.util

import android.content.Context
import android.preference.PreferenceManager
import androidx.core.content.edit
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.cmd.database.NullifyFolderLastModifiedCommand
import ru.pelraro.utils.Locator

open class ReferenceTableStateKeeperImpl(private val appContext: Context) : ReferenceTableStateKeeper()
{
    /**
     * Created once with this instance and returned unchanged by every getRepoFactory call.
     */
    private val repoFactory: ReferenceRepoFactory = ReferenceRepoFactoryImpl()
    init {
        // On first run reset folder timestamps so reference tables get reloaded
        val sp = PreferenceManager.getDefaultSharedPreferences(appContext)
        if (!sp.getBoolean("reference_table_state", false)) {
            // The flag is written before the command runs, so later constructions skip the reset
            // even if the command fails.
            sp.edit {
                putBoolean("reference_table_state", true)
            }
            nullifyFolderLastModified()
        }
    }

    private fun nullifyFolderLastModified() {
        // The command executes through the RequestArbiter that Locator resolves for the same
        // application context.
        NullifyFolderLastModifiedCommand(appContext)
                .execute(Locator.locate(appContext, RequestArbiter::class.java))
    }

    override fun getRepoFactory(): ReferenceRepoFactory {
        return repoFactory
    }
}
