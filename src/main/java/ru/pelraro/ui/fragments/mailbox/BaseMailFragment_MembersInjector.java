package ru.pelraro.ui.fragments.mailbox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.util.AccessibilityViewManager;

/**
 * Dagger field injector; it sets the package-private accessibilityViewManager field directly.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseMailFragment_MembersInjector implements MembersInjector<BaseMailFragment> {
  public BaseMailFragment_MembersInjector() {
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.BaseMailFragment.accessibilityViewManager")
  public static void injectAccessibilityViewManager(BaseMailFragment instance,
      AccessibilityViewManager accessibilityViewManager) {
    // Assigns the field as given, with no null check.
    instance.accessibilityViewManager = accessibilityViewManager;
  }
}
