package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.util.AccessibilityViewManager;

/**
 * Dagger factory that gets the accessibility view manager from the module instance held in the
 * module field.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccessibilityModule_ProvideAccessibilityViewManagerFactory implements Factory<AccessibilityViewManager> {
  private AccessibilityModule module;

  public AccessibilityModule_ProvideAccessibilityViewManagerFactory(AccessibilityModule module) {
    this.module = module;
  }

  public static AccessibilityModule_ProvideAccessibilityViewManagerFactory create(AccessibilityModule module) {
    return new AccessibilityModule_ProvideAccessibilityViewManagerFactory(module);
  }

  public static AccessibilityViewManager provideAccessibilityViewManager(AccessibilityModule instance) {
    // Preconditions.checkNotNullFromProvides stands between the provider and the caller, so a null from the module is not
    // simply handed back.
    return Preconditions.checkNotNullFromProvides(instance.provideAccessibilityViewManager());
  }

  @Override
  public AccessibilityViewManager get() {
    return provideAccessibilityViewManager(module);
  }
}
