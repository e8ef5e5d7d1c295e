package ru.pelraro.util.background;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Empty module that lets Hilt register StartServiceWorker in the singleton component.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = StartServiceWorker.class
)
public interface StartServiceWorker_HiltModule {
}
