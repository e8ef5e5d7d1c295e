package ru.pelraro.util.analytics.storage;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Empty module; its annotations alone carry the binding metadata for the worker.
 */
@dagger.Module
@InstallIn
@OriginatingElement
public interface StorageAnalyticWorker_HiltModule {
}
