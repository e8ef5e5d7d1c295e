/*
 * Dagger members injector for FoldersDrawer: it takes an AccessibilityViewManager from its
 * provider and writes it straight into the drawer's field.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.util.AccessibilityViewManager;

@QualifierMetadata
@DaggerGenerated
public final class FoldersDrawer_MembersInjector implements MembersInjector<FoldersDrawer> {
  @Override
  public void injectMembers(FoldersDrawer instance) {
    // Calls get() on every injection, so each drawer receives whatever the provider yields at that
    // moment.
    injectAccessibilityViewManager(instance, accessibilityViewManagerProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.FoldersDrawer.accessibilityViewManager")
  public static void injectAccessibilityViewManager(FoldersDrawer instance,
      AccessibilityViewManager accessibilityViewManager) {
    // Plain field assignment, so the field must not be private.
    instance.accessibilityViewManager = accessibilityViewManager;
  }

  private final Provider<AccessibilityViewManager> accessibilityViewManagerProvider;

  public FoldersDrawer_MembersInjector(
      Provider<AccessibilityViewManager> accessibilityViewManagerProvider) {
    this.accessibilityViewManagerProvider = accessibilityViewManagerProvider;
  }
}
