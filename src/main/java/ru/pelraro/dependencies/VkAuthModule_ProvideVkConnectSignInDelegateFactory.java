package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.auth.webview.VKConnectSignInDelegate;

/**
 * No-input factory. The static method name differs from the module method it calls,
 * provideVkConnectSignInDelegate, so renaming one does not rename the other.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VkAuthModule_ProvideVkConnectSignInDelegateFactory implements Factory<VKConnectSignInDelegate> {

  public static VkAuthModule_ProvideVkConnectSignInDelegateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public VKConnectSignInDelegate get() {
    return provideVkConnectSignInDelegate();
  }

  public static VKConnectSignInDelegate provideVkConnectSignInDelegate() {
    return Preconditions.checkNotNullFromProvides(VkAuthModule.INSTANCE.provideVkConnectSignInDelegate());
  }

  /**
   * Lazily created shared factory instance, initialized on first access to the holder.
   */
  private static final class InstanceHolder {
    private static final VkAuthModule_ProvideVkConnectSignInDelegateFactory INSTANCE = new VkAuthModule_ProvideVkConnectSignInDelegateFactory();
  }
}
