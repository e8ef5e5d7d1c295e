package ru.pelraro.logic.cmd.prefetch;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@dagger.Module
@InstallIn
@OriginatingElement(
    topLevelClass = PushSmartRepliesPrefetchWorker.class
)
public interface PushSmartRepliesPrefetchWorker_HiltModule {
}
