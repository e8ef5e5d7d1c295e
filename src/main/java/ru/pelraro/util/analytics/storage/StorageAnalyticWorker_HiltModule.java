/*
 * Registers the worker's assisted factory in a map of worker factories keyed by the worker's fully
 * qualified class name, so a lookup by that name reaches StorageAnalyticWorker_AssistedFactory.
 */
package ru.pelraro.util.analytics.storage;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = StorageAnalyticWorker.class
)
public interface StorageAnalyticWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("ru.pelraro.util.analytics.storage.StorageAnalyticWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(StorageAnalyticWorker_AssistedFactory factory);
}
