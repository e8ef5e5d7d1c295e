/*
 * Wraps a CoroutineDispatcher into a CoroutineScope through
 * CoroutinesModule.INSTANCE.provideCoroutineScope. The dispatcher comes from a Provider carrying
 * the DefaultDispatcher qualifier, and the static method applies the non-null check to the
 * module's result. Every get() call resolves the dispatcher again and invokes the module once
 * more.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata("ru.pelraro.dependencies.DefaultDispatcher")
@DaggerGenerated
public final class CoroutinesModule_ProvideCoroutineScopeFactory implements Factory<CoroutineScope> {
  private Provider<CoroutineDispatcher> dispatcherProvider;

  public CoroutinesModule_ProvideCoroutineScopeFactory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static CoroutinesModule_ProvideCoroutineScopeFactory create(Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CoroutinesModule_ProvideCoroutineScopeFactory(dispatcherProvider);
  }

  @Override
  public CoroutineScope get() {
    return provideCoroutineScope(dispatcherProvider.get());
  }

  /**
   * Callable directly with a dispatcher when no Provider is at hand; a null result throws
   * NullPointerException.
   */
  public static CoroutineScope provideCoroutineScope(CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideCoroutineScope(dispatcher));
  }
}
