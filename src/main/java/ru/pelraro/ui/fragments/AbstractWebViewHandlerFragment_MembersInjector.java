package ru.pelraro.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.deeplink.DeeplinkInteractor;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AbstractWebViewHandlerFragment_MembersInjector implements MembersInjector<AbstractWebViewHandlerFragment> {
  @InjectedFieldSignature("ru.pelraro.ui.fragments.AbstractWebViewHandlerFragment.deeplinkInteractor")
  public static void injectDeeplinkInteractor(AbstractWebViewHandlerFragment instance,
      DeeplinkInteractor deeplinkInteractor) {
    instance.deeplinkInteractor = deeplinkInteractor;
  }
}
