/*
 * Dagger factory for RequestListenerManager. It needs no dependencies, so one shared factory
 * instance serves every create() call.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.data.cmd.server.RequestListenerManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideRequestListenerManagerFactory implements Factory<RequestListenerManager> {

  public static AppModule_ProvideRequestListenerManagerFactory create() {
    // The holder class is initialized on first access, so the single factory is created lazily.
    // JVM class initialization makes sure it is created only once even when threads race.
    return InstanceHolder.INSTANCE;
  }

  public static RequestListenerManager provideRequestListenerManager() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRequestListenerManager());
  }

  @Override
  public RequestListenerManager get() {
    // Only the factory is shared; each get() still calls the module.
    return provideRequestListenerManager();
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideRequestListenerManagerFactory INSTANCE = new AppModule_ProvideRequestListenerManagerFactory();
  }
}
