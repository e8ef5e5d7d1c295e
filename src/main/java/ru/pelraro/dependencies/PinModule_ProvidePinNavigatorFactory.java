/*
 * Supplies a PinNavigator from PinModule.INSTANCE.providePinNavigator, which takes no
 * dependencies.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.pin.PinNavigator;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PinModule_ProvidePinNavigatorFactory implements Factory<PinNavigator> {

  /**
   * The factory holds no state, so create returns one shared factory object instead of allocating
   * a new one.
   */
  public static PinModule_ProvidePinNavigatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public PinNavigator get() {
    return providePinNavigator();
  }

  public static PinNavigator providePinNavigator() {
    return Preconditions.checkNotNullFromProvides(PinModule.INSTANCE.providePinNavigator());
  }

  /**
   * The holder class creates that object on first use by create. The JVM runs class initialization
   * once, even when callers arrive at the same time.
   */
  private static final class InstanceHolder {
    private static final PinModule_ProvidePinNavigatorFactory INSTANCE = new PinModule_ProvidePinNavigatorFactory();
  }
}
