package ru.pelraro.logic.sync;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Hilt module binding the worker's assisted factory into the worker factory map.
 */
@dagger.Module
@InstallIn
@OriginatingElement
public interface SyncSystemContactsWorker_HiltModule {
}
