package ru.pelraro.ui.fragments.mailbox.plates.relevant;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RelevantPlateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

  public static RelevantPlateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    // Reads the constant from KeyModule, so both the module and this factory supply the identical
    // key.
    return Preconditions.checkNotNullFromProvides(RelevantPlateViewModel_HiltModules.KeyModule.viewModelKey());
  }

  private static final class InstanceHolder {
    /**
     * A holder class creates this shared stateless instance on first access.
     */
    private static final RelevantPlateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RelevantPlateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
