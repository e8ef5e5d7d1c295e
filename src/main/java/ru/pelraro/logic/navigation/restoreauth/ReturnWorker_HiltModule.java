/*
 * Registers ReturnWorker's assisted factory in the singleton component's multibound map of worker
 * factories, keyed by a class-name string.
 */
package ru.pelraro.logic.navigation.restoreauth;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = ReturnWorker.class
)
@Module
@InstallIn(SingletonComponent.class)
public interface ReturnWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("ru.pelraro.logic.navigation.restoreauth.ReturnWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(ReturnWorker_AssistedFactory factory);
}
