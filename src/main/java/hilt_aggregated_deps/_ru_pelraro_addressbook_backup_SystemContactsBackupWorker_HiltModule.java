/*
 * Marker read by Hilt that installs SystemContactsBackupWorker_HiltModule into the singleton
 * component when the app's components are assembled.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "ru.pelraro.addressbook.backup.SystemContactsBackupWorker_HiltModule"
)
public class _ru_pelraro_addressbook_backup_SystemContactsBackupWorker_HiltModule {
}
