/*
 * Puts UpdatePaymentMetaWorker's assisted factory into a Hilt singleton-component map keyed by the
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
    topLevelClass = UpdatePaymentMetaWorker.class
)
public interface UpdatePaymentMetaWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("ru.pelraro.util.push.UpdatePaymentMetaWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      UpdatePaymentMetaWorker_AssistedFactory factory);
}
