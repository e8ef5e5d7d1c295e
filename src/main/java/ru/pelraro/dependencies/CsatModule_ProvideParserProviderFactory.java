package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.survey.network.ParserProvider;

/**
 * Factory for ParserProvider, built from a Context. Nothing is cached between calls.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class CsatModule_ProvideParserProviderFactory implements Factory<ParserProvider> {
  private Provider<Context> context;

  public CsatModule_ProvideParserProviderFactory(Provider<Context> context) {
    this.context = context;
  }

  public static CsatModule_ProvideParserProviderFactory create(Provider<Context> context) {
    return new CsatModule_ProvideParserProviderFactory(context);
  }

  @Override
  public ParserProvider get() {
    // The context is resolved fresh for each get().
    return provideParserProvider(context.get());
  }

  /**
   * Static form of get() that takes an already resolved Context.
   */
  public static ParserProvider provideParserProvider(Context context) {
    return Preconditions.checkNotNullFromProvides(CsatModule.INSTANCE.provideParserProvider(context));
  }
}
