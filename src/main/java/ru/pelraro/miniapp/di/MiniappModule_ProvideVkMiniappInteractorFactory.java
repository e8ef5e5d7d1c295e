package ru.pelraro.miniapp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.miniapp.interaction.VkMiniappInteractor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MiniappModule_ProvideVkMiniappInteractorFactory implements Factory<VkMiniappInteractor> {

  public static MiniappModule_ProvideVkMiniappInteractorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public VkMiniappInteractor get() {
    // No caching here; every get builds a fresh interactor through the module.
    return provideVkMiniappInteractor();
  }

  public static VkMiniappInteractor provideVkMiniappInteractor() {
    // Preconditions.checkNotNullFromProvides rejects a null result from createVkMiniappInteractor at the point of
    // creation.
    return Preconditions.checkNotNullFromProvides(MiniappModule.INSTANCE.createVkMiniappInteractor());
  }

  private static final class InstanceHolder {
    private static final MiniappModule_ProvideVkMiniappInteractorFactory INSTANCE = new MiniappModule_ProvideVkMiniappInteractorFactory();
  }
}
