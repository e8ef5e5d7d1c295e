package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Factory for the dispatcher used by view models. It has no inputs and the same return type as its
 * siblings.
 */
@ScopeMetadata
@QualifierMetadata("ru.pelraro.dependencies.ViewModelDispatcher")
@DaggerGenerated
public final class CoroutinesModule_ProvideViewModelDispatcherFactory implements Factory<CoroutineDispatcher> {

  public static CoroutinesModule_ProvideViewModelDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideViewModelDispatcher();
  }

  /**
   * Delegates to the module. Which concrete dispatcher comes back is decided there.
   */
  public static CoroutineDispatcher provideViewModelDispatcher() {
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideViewModelDispatcher());
  }

  /**
   * Holder idiom giving a lazily created, thread-safe single factory instance.
   */
  private static final class InstanceHolder {
    private static final CoroutinesModule_ProvideViewModelDispatcherFactory INSTANCE = new CoroutinesModule_ProvideViewModelDispatcherFactory();
  }
}
