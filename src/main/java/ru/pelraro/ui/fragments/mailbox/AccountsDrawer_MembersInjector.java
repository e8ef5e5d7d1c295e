/*
 * Injects the accessibility view manager into AccountsDrawer. A provider bound in create supplies
 * a value on each injectMembers call, and the static helper writes it straight into the
 * package-private field.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.util.AccessibilityViewManager;

@DaggerGenerated
@QualifierMetadata
public final class AccountsDrawer_MembersInjector implements MembersInjector<AccountsDrawer> {
  private javax.inject.Provider<AccessibilityViewManager> accessibilityViewManagerProvider;

  /**
   * Only create calls this; the provider passed in serves every later injection.
   */
  private AccountsDrawer_MembersInjector(javax.inject.Provider<AccessibilityViewManager> accessibilityViewManagerProvider) {
    this.accessibilityViewManagerProvider = accessibilityViewManagerProvider;
  }

  public static dagger.MembersInjector<AccountsDrawer> create(javax.inject.Provider<AccessibilityViewManager> accessibilityViewManagerProvider) {
    return new AccountsDrawer_MembersInjector(accessibilityViewManagerProvider);
  }

  @Override
  public void injectMembers(AccountsDrawer instance) {
    // The provider is asked again on every call, so the scope of the binding decides whether
    // instances are shared.
    injectAccessibilityViewManager(instance, accessibilityViewManagerProvider.get());
  }

  public AccountsDrawer_MembersInjector() {
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.AccountsDrawer.accessibilityViewManager")
  public static void injectAccessibilityViewManager(AccountsDrawer instance,
      AccessibilityViewManager accessibilityViewManager) {
    instance.accessibilityViewManager = accessibilityViewManager;
  }
}
