/*
 * Registers the assisted factory in a map of worker factories, keyed by the worker's fully
 * qualified class name and installed in the singleton component. A lookup by that name yields the
 * factory that builds PushSmartRepliesPrefetchWorker.
 */
package ru.pelraro.logic.cmd.prefetch;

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
    topLevelClass = PushSmartRepliesPrefetchWorker.class
)
public interface PushSmartRepliesPrefetchWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("ru.pelraro.logic.cmd.prefetch.PushSmartRepliesPrefetchWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(PushSmartRepliesPrefetchWorker_AssistedFactory factory);
}
