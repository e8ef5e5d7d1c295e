package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Factory for the default dispatcher binding. It has no inputs and shares the CoroutineDispatcher
 * type with the other dispatcher factories.
 */
@ScopeMetadata
@QualifierMetadata("ru.pelraro.dependencies.DefaultDispatcher")
@DaggerGenerated
public final class CoroutinesModule_ProvideDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {

  public static CoroutinesModule_ProvideDefaultDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideDefaultDispatcher();
  }

  /**
   * Several factories return CoroutineDispatcher, so the graph must distinguish them; this method
   * alone does not.
   */
  public static CoroutineDispatcher provideDefaultDispatcher() {
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideDefaultDispatcher());
  }

  /**
   * Holder idiom: the single factory instance is created lazily and thread-safely on first use.
   */
  private static final class InstanceHolder {
    private static final CoroutinesModule_ProvideDefaultDispatcherFactory INSTANCE = new CoroutinesModule_ProvideDefaultDispatcherFactory();
  }
}
