package ru.pelraro.miniapp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.credentialsexchanger.core.CredentialsExchanger;

@DaggerGenerated
@QualifierMetadata("ru.pelraro.miniapp.di.Miniapp")
@ScopeMetadata
public final class MiniappModule_CreateCredentialsExchangerFactory implements Factory<CredentialsExchanger> {

  public static MiniappModule_CreateCredentialsExchangerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public CredentialsExchanger get() {
    // Each call delegates to the static provider, so a new instance is built every time; nothing
    // here caches.
    return createCredentialsExchanger();
  }

  public static CredentialsExchanger createCredentialsExchanger() {
    // Preconditions.checkNotNullFromProvides guards the module's result, so a null from createCredentialsExchanger fails
    // here rather than later.
    return Preconditions.checkNotNullFromProvides(MiniappModule.INSTANCE.createCredentialsExchanger());
  }

  private static final class InstanceHolder {
    private static final MiniappModule_CreateCredentialsExchangerFactory INSTANCE = new MiniappModule_CreateCredentialsExchangerFactory();
  }
}
