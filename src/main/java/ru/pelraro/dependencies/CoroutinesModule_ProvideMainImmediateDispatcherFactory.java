package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Factory for the immediate main dispatcher, a separate binding from the plain main dispatcher
 * even though both share one type.
 */
@ScopeMetadata
@QualifierMetadata("ru.pelraro.dependencies.MainImmediateDispatcher")
@DaggerGenerated
public final class CoroutinesModule_ProvideMainImmediateDispatcherFactory implements Factory<CoroutineDispatcher> {

  public static CoroutinesModule_ProvideMainImmediateDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideMainImmediateDispatcher();
  }

  /**
   * No inputs are taken. Swapping this call with provideMainDispatcher would change dispatch
   * behaviour without any compile error.
   */
  public static CoroutineDispatcher provideMainImmediateDispatcher() {
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideMainImmediateDispatcher());
  }

  /**
   * Lazy singleton holder, initialised once by the JVM on first reference.
   */
  private static final class InstanceHolder {
    private static final CoroutinesModule_ProvideMainImmediateDispatcherFactory INSTANCE = new CoroutinesModule_ProvideMainImmediateDispatcherFactory();
  }
}
