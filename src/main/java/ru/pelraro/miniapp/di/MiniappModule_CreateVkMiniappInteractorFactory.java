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
public final class MiniappModule_CreateVkMiniappInteractorFactory implements Factory<VkMiniappInteractor> {

  public static MiniappModule_CreateVkMiniappInteractorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public VkMiniappInteractor get() {
    // No caching here; every get builds a fresh interactor through the module.
    return createVkMiniappInteractor();
  }

  public static VkMiniappInteractor createVkMiniappInteractor() {
    // Preconditions.checkNotNullFromProvides rejects a null result from createVkMiniappInteractor at the point of
    // creation.
    return Preconditions.checkNotNullFromProvides(MiniappModule.INSTANCE.createVkMiniappInteractor());
  }

  private static final class InstanceHolder {
    private static final MiniappModule_CreateVkMiniappInteractorFactory INSTANCE = new MiniappModule_CreateVkMiniappInteractorFactory();
  }
}
