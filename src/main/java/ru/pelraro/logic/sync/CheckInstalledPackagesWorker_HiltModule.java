package ru.pelraro.logic.sync;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Installed in the singleton component so the worker's bindings are visible application-wide.
 */
@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = CheckInstalledPackagesWorker.class
)
public interface CheckInstalledPackagesWorker_HiltModule {
}
