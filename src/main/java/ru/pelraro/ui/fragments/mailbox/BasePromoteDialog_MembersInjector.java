package ru.pelraro.ui.fragments.mailbox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.util.AccessibilityViewManager;

/**
 * Dagger field injector for BasePromoteDialog; it writes the accessibilityViewManager field
 * directly.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BasePromoteDialog_MembersInjector implements MembersInjector<BasePromoteDialog> {
  public BasePromoteDialog_MembersInjector() {
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.BasePromoteDialog.accessibilityViewManager")
  public static void injectAccessibilityViewManager(BasePromoteDialog instance,
      AccessibilityViewManager accessibilityViewManager) {
    // Assigns the field as given, with no null check.
    instance.accessibilityViewManager = accessibilityViewManager;
  }
}
