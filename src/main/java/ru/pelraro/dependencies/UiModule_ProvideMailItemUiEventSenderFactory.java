/*
 * Supplies a MailItemUiEventSender by passing a Context from its provider to
 * UiModule.INSTANCE.provideMailItemUiEventSender and returning the non-null result.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.portal.ui.MailItemUiEventSender;

/**
 * The ApplicationContext qualifier recorded here applies to the Context dependency.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class UiModule_ProvideMailItemUiEventSenderFactory implements Factory<MailItemUiEventSender> {
  private Provider<Context> context;

  public UiModule_ProvideMailItemUiEventSenderFactory(Provider<Context> context) {
    this.context = context;
  }

  public static UiModule_ProvideMailItemUiEventSenderFactory create(Provider<Context> context) {
    return new UiModule_ProvideMailItemUiEventSenderFactory(context);
  }

  @Override
  public MailItemUiEventSender get() {
    // Resolves the context and calls the module on every get(), so separate requests each go
    // through the module method.
    return provideMailItemUiEventSender(context.get());
  }

  public static MailItemUiEventSender provideMailItemUiEventSender(Context context) {
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.provideMailItemUiEventSender(context));
  }
}
