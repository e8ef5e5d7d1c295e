/*
 * Supplies a PinResolver by passing a DataManager from its provider to
 * PinModule.INSTANCE.providePinResolver and returning the non-null result.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.pin.PinResolver;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PinModule_ProvidePinResolverFactory implements Factory<PinResolver> {
  /**
   * The same DataManager type that the Kaspersky interactor factory consumes. It is resolved on
   * every get().
   */
  private Provider<DataManager> dataManager;

  public PinModule_ProvidePinResolverFactory(Provider<DataManager> dataManager) {
    this.dataManager = dataManager;
  }

  public static PinModule_ProvidePinResolverFactory create(Provider<DataManager> dataManager) {
    return new PinModule_ProvidePinResolverFactory(dataManager);
  }

  @Override
  public PinResolver get() {
    return providePinResolver(dataManager.get());
  }

  public static PinResolver providePinResolver(DataManager dataManager) {
    // checkNotNullFromProvides throws NullPointerException on a null result, so one never reaches
    // the caller.
    return Preconditions.checkNotNullFromProvides(PinModule.INSTANCE.providePinResolver(dataManager));
  }
}
