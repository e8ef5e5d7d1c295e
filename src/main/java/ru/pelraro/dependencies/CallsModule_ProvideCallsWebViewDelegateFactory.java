package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.calls.CallsWebViewDelegate;

/**
 * Factory for the web-view delegate. It takes no inputs, so one shared factory instance is enough.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallsModule_ProvideCallsWebViewDelegateFactory implements Factory<CallsWebViewDelegate> {

  public static CallsModule_ProvideCallsWebViewDelegateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public CallsWebViewDelegate get() {
    return provideCallsWebViewDelegate();
  }

  public static CallsWebViewDelegate provideCallsWebViewDelegate() {
    return Preconditions.checkNotNullFromProvides(CallsModule.INSTANCE.provideCallsWebViewDelegate());
  }

  /**
   * Lazy, thread-safe singleton through JVM class initialisation. The instance is created only
   * when this holder is first touched.
   */
  private static final class InstanceHolder {
    private static final CallsModule_ProvideCallsWebViewDelegateFactory INSTANCE = new CallsModule_ProvideCallsWebViewDelegateFactory();
  }
}
