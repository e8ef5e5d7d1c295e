/*
 * Supplies a NetworkServiceInterceptorsHolder that needs no inputs, so create() hands out one
 * shared factory object and get() simply calls BaseModule.provideNetworkServiceInterceptorsHolder
 * on each request.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.util.NetworkServiceInterceptorsHolder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseModule_ProvideNetworkServiceInterceptorsHolderFactory implements Factory<NetworkServiceInterceptorsHolder> {

  public static BaseModule_ProvideNetworkServiceInterceptorsHolderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public NetworkServiceInterceptorsHolder get() {
    return provideNetworkServiceInterceptorsHolder();
  }

  public static NetworkServiceInterceptorsHolder provideNetworkServiceInterceptorsHolder() {
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideNetworkServiceInterceptorsHolder());
  }

  /**
   * Lazily holds the shared factory: the JVM initializes this class, and the instance with it, on
   * the first create() call, and class initialization is thread-safe.
   */
  private static final class InstanceHolder {
    private static final BaseModule_ProvideNetworkServiceInterceptorsHolderFactory INSTANCE = new BaseModule_ProvideNetworkServiceInterceptorsHolderFactory();
  }
}
