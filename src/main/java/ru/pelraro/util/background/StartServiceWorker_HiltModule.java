/*
 * Registers StartServiceWorker's assisted factory in Hilt's singleton component.
 */
package ru.pelraro.util.background;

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
    topLevelClass = StartServiceWorker.class
)
public interface StartServiceWorker_HiltModule {
  /**
   * Binds it into the worker factory map under the worker's fully qualified class name, which is
   * the key used to find its creator when a worker of that class is requested.
   */
  @Binds
  @IntoMap
  @StringKey("ru.pelraro.util.background.StartServiceWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(StartServiceWorker_AssistedFactory factory);
}
