/*
 * Hilt module installed in the singleton component that binds the worker's assisted factory into a
 * string-keyed map of worker factories.
 */
package ru.pelraro.logic.sync;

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
    topLevelClass = CheckInstalledPackagesWorker.class
)
public interface CheckInstalledPackagesWorker_HiltModule {
  /**
   * The key must equal the worker's fully qualified class name, so moving or renaming the class
   * means changing this string.
   */
  @Binds
  @IntoMap
  @StringKey("ru.pelraro.logic.sync.CheckInstalledPackagesWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(CheckInstalledPackagesWorker_AssistedFactory factory);
}
