package ru.pelraro.addressbook.backup;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Hilt module generated for the backup worker so its assisted factory is bound into the installed
 * component.
 */
@dagger.Module
@InstallIn
@OriginatingElement
public interface SystemContactsBackupWorker_HiltModule {
}
