package ru.pelraro.logic.sync;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@dagger.Module
@InstallIn
@OriginatingElement
public interface PushFolderSyncWorker_HiltModule {}
