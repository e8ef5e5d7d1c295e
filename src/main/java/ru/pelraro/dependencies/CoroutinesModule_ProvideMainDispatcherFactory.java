package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Factory for the main-thread dispatcher binding. It takes no inputs.
 */
@ScopeMetadata
@QualifierMetadata("ru.pelraro.dependencies.MainDispatcher")
@DaggerGenerated
public final class CoroutinesModule_ProvideMainDispatcherFactory implements Factory<CoroutineDispatcher> {

  public static CoroutinesModule_ProvideMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideMainDispatcher();
  }

  /**
   * The call is forwarded to the module, and the result is not cached by this class.
   */
  public static CoroutineDispatcher provideMainDispatcher() {
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideMainDispatcher());
  }

  /**
   * Holder class that defers creating the factory until first access. The JVM guarantees only one
   * instance.
   */
  private static final class InstanceHolder {
    private static final CoroutinesModule_ProvideMainDispatcherFactory INSTANCE = new CoroutinesModule_ProvideMainDispatcherFactory();
  }
}
