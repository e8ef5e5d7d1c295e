/*
 * Dagger members injector for BasePromoteDialog. create wraps a provider, and injectMembers asks
 * that provider for an AccessibilityViewManager on every injection. It writes the value into the
 * dialog's accessibilityViewManager field through the static injectAccessibilityViewManager, which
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
public final class BasePromoteDialog_MembersInjector implements MembersInjector<BasePromoteDialog> {
  private javax.inject.Provider<AccessibilityViewManager> accessibilityViewManagerProvider;

  private BasePromoteDialog_MembersInjector(javax.inject.Provider<AccessibilityViewManager> accessibilityViewManagerProvider) {
    this.accessibilityViewManagerProvider = accessibilityViewManagerProvider;
  }

  public static dagger.MembersInjector<BasePromoteDialog> create(javax.inject.Provider<AccessibilityViewManager> accessibilityViewManagerProvider) {
    return new BasePromoteDialog_MembersInjector(accessibilityViewManagerProvider);
  }

  @Override
  public void injectMembers(BasePromoteDialog instance) {
    // A new provider.get() runs on every injection, so the provider alone decides whether
    // instances are shared.
    injectAccessibilityViewManager(instance, accessibilityViewManagerProvider.get());
  }

  public BasePromoteDialog_MembersInjector() {
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.BasePromoteDialog.accessibilityViewManager")
  public static void injectAccessibilityViewManager(BasePromoteDialog instance,
      AccessibilityViewManager accessibilityViewManager) {
    instance.accessibilityViewManager = accessibilityViewManager;
  }
}
