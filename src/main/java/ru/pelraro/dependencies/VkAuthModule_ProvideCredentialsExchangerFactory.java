/*
 * Produces the CredentialsExchanger binding from VkAuthModule, which needs no inputs, so the
 * factory itself is stateless and one shared instance serves every create() call.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.credentialsexchanger.core.CredentialsExchanger;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VkAuthModule_ProvideCredentialsExchangerFactory implements Factory<CredentialsExchanger> {

  public static VkAuthModule_ProvideCredentialsExchangerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public CredentialsExchanger get() {
    return provideCredentialsExchanger();
  }

  public static CredentialsExchanger provideCredentialsExchanger() {
    return Preconditions.checkNotNullFromProvides(VkAuthModule.INSTANCE.provideCredentialsExchanger());
  }

  /**
   * The nested holder delays building that instance until create() first touches it; JVM class
   * initialization runs once, so every caller gets the same factory.
   */
  private static final class InstanceHolder {
    private static final VkAuthModule_ProvideCredentialsExchangerFactory INSTANCE = new VkAuthModule_ProvideCredentialsExchangerFactory();
  }
}
