/*
 * Registers ShrinkWorker_AssistedFactory in the application-wide map of worker factories under
 * ShrinkWorker's fully qualified class name, so a lookup by that name finds the factory that
 * builds ShrinkWorker.
 */
package ru.pelraro.logic.shrink.service;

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
    topLevelClass = ShrinkWorker.class
)
public interface ShrinkWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("ru.pelraro.logic.shrink.service.ShrinkWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(ShrinkWorker_AssistedFactory factory);
}
