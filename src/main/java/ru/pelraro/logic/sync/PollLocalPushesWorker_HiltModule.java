package ru.pelraro.logic.sync;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = PollLocalPushesWorker.class
)
public interface PollLocalPushesWorker_HiltModule {
}
