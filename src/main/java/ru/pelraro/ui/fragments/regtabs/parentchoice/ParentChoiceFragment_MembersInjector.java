/*
 * Fills ParentChoiceFragment's injected fields. injectMembers takes one value from each provider
 * and hands it to the static setters, which assign the fragment's imageLoaderRepository and
 * analytics fields directly. The setters can also be called on their own with values already
 * built.
 */
package ru.pelraro.ui.fragments.regtabs.parentchoice;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.imageloader.ImageLoaderRepository;

@QualifierMetadata
@DaggerGenerated
public final class ParentChoiceFragment_MembersInjector implements MembersInjector<ParentChoiceFragment> {
  private Provider<ImageLoaderRepository> imageLoaderRepositoryProvider;

  private Provider<MailAppAnalytics> analyticsProvider;

  @Override
  public void injectMembers(ParentChoiceFragment instance) {
    // The image loader is set before analytics; each call fetches new values from the providers,
    // so injecting twice replaces both fields.
    injectImageLoaderRepository(instance, imageLoaderRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceFragment.analytics")
  public static void injectAnalytics(ParentChoiceFragment instance, MailAppAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceFragment.imageLoaderRepository")
  public static void injectImageLoaderRepository(ParentChoiceFragment instance,
      ImageLoaderRepository imageLoaderRepository) {
    instance.imageLoaderRepository = imageLoaderRepository;
  }
}
