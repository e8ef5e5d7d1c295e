package ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BundleStorageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

  public static BundleStorageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public String get() {
    return provideKey();
  }

  // Fails fast if key() ever returns null, since a provides method may not supply null here.
  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(BundleStorageViewModel_HiltModules.KeyModule.key());
  }

  private static final class InstanceHolder {
    private static final BundleStorageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BundleStorageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
