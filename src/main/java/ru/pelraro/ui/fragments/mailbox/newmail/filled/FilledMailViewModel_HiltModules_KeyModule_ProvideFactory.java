package ru.pelraro.ui.fragments.mailbox.newmail.filled;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FilledMailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

  public static FilledMailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    // Wraps the key returned by KeyModule.viewModelKey() so the set contribution comes from one
    // place. get() returns the same string on every call.
    return Preconditions.checkNotNullFromProvides(FilledMailViewModel_HiltModules.KeyModule.viewModelKey());
  }

  private static final class InstanceHolder {
    /**
     * Lazily created single stateless instance. The holder class defers creation until first
     * access.
     */
    private static final FilledMailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilledMailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
