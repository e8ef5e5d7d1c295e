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
@QualifierMetadata
@DaggerGenerated
public final class CsatModule_ProvideQuestionParserContainerFactory implements Factory<ParserProvider> {
  private Provider<Context> context;

  public CsatModule_ProvideQuestionParserContainerFactory(Provider<Context> context) {
    this.context = context;
  }

  public static CsatModule_ProvideQuestionParserContainerFactory create(Provider<Context> context) {
    return new CsatModule_ProvideQuestionParserContainerFactory(context);
  }

  @Override
  public ParserProvider get() {
    // The context is resolved fresh for each get().
    return provideQuestionParserContainer(context.get());
  }

  /**
   * Static form of get() that takes an already resolved Context.
   */
  public static ParserProvider provideQuestionParserContainer(Context context) {
    return Preconditions.checkNotNullFromProvides(CsatModule.instance.provideParserProvider(context));
  }
}
