package ru.pelraro.logic.shrink.service;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = ShrinkWorker.class
)
public interface ShrinkWorker_HiltModule {
}
