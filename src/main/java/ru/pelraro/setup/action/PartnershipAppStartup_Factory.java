/*
 * Dagger factory that builds PartnershipAppStartup from the Application alone. get reads the
 * single provider and passes the value to newInstance, which calls the constructor.
 */
package ru.pelraro.setup.action;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PartnershipAppStartup_Factory implements Factory<PartnershipAppStartup> {
  private Provider<Application> applicationProvider;

  public PartnershipAppStartup_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static PartnershipAppStartup_Factory create(Provider<Application> applicationProvider) {
    return new PartnershipAppStartup_Factory(applicationProvider);
  }

  @Override
  public PartnershipAppStartup get() {
    // Each call makes a new instance, asking the provider for the application every time.
    return newInstance(applicationProvider.get());
  }

  public static PartnershipAppStartup newInstance(Application application) {
    return new PartnershipAppStartup(application);
  }
}
