/*
 * Supplies AdDatabase by calling AdModule.provideAdDatabase with the application context. get()
 * resolves the context on each call and builds nothing itself. How often a database is created
 * therefore depends on the module method and on how the binding is scoped.
 */
package ru.pelraro.ads.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ads.model.AdDatabase;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
})
public final class AdModule_ProvideAdDatabaseFactory implements Factory<AdDatabase> {
  private AdModule module;

  // Provides the context bound with the ApplicationContext qualifier listed in the class metadata.
  private Provider<Context> contextProvider;

  public AdModule_ProvideAdDatabaseFactory(AdModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AdModule_ProvideAdDatabaseFactory create(AdModule module, Provider<Context> contextProvider) {
    return new AdModule_ProvideAdDatabaseFactory(module, contextProvider);
  }

  @Override
  public AdDatabase get() {
    return provideAdDatabase(module, contextProvider.get());
  }

  // A null from the module throws NullPointerException instead of reaching the graph.
  public static AdDatabase provideAdDatabase(AdModule instance, Context context) {
    // The module result goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAdDatabase(context));
  }
}
