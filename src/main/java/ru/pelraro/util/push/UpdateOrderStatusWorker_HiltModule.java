/*
 * Puts UpdateOrderStatusWorker's assisted factory into a Hilt singleton-component map keyed by the
 * worker's fully qualified class name. The androidx.hilt worker factory looks it up by that exact
 * name.
 */
package ru.pelraro.util.push;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = UpdateOrderStatusWorker.class
)
public interface UpdateOrderStatusWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("ru.pelraro.util.push.UpdateOrderStatusWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      UpdateOrderStatusWorker_AssistedFactory factory);
}
