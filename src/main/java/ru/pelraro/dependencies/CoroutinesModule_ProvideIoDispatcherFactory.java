package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Factory for the IO dispatcher. It has no inputs and returns the same type as the other
 * dispatcher factories.
 */
@ScopeMetadata
@QualifierMetadata("ru.pelraro.dependencies.IoDispatcher")
@DaggerGenerated
public final class CoroutinesModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {

  public static CoroutinesModule_ProvideIoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher();
  }

  /**
   * The result comes entirely from CoroutinesModule.INSTANCE. Nothing here chooses or changes the
   * dispatcher.
   */
  public static CoroutineDispatcher provideIoDispatcher() {
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideIoDispatcher());
  }

  /**
   * Lazily created shared factory instance, guarded by JVM class-initialisation locking.
   */
  private static final class InstanceHolder {
    private static final CoroutinesModule_ProvideIoDispatcherFactory INSTANCE = new CoroutinesModule_ProvideIoDispatcherFactory();
  }
}
