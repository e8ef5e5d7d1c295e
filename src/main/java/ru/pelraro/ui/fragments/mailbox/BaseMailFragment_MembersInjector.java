/*
 * Dagger members injector for BaseMailFragment. create wraps a provider, and injectMembers asks
 * that provider for an AccessibilityViewManager on every injection. It writes the value into the
 * fragment's package-private field through the static injectAccessibilityViewManager, which
 * callers can also use on its own to set the field directly.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.util.AccessibilityViewManager;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseMailFragment_MembersInjector implements MembersInjector<BaseMailFragment> {
  private javax.inject.Provider<AccessibilityViewManager> accessibilityViewManagerProvider;

  private BaseMailFragment_MembersInjector(javax.inject.Provider<AccessibilityViewManager> accessibilityViewManagerProvider) {
    this.accessibilityViewManagerProvider = accessibilityViewManagerProvider;
  }

  public static dagger.MembersInjector<BaseMailFragment> create(javax.inject.Provider<AccessibilityViewManager> accessibilityViewManagerProvider) {
    return new BaseMailFragment_MembersInjector(accessibilityViewManagerProvider);
  }

  @Override
  public void injectMembers(BaseMailFragment instance) {
    // A new provider.get() runs on every injection, so the provider alone decides whether
    // instances are shared.
    injectAccessibilityViewManager(instance, accessibilityViewManagerProvider.get());
  }

  public BaseMailFragment_MembersInjector() {
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.BaseMailFragment.accessibilityViewManager")
  public static void injectAccessibilityViewManager(BaseMailFragment instance,
      AccessibilityViewManager accessibilityViewManager) {
    instance.accessibilityViewManager = accessibilityViewManager;
  }
}
