/*
 * Fills the three injected fields of a DeleteAccountFragment: analytics, error reporter and image
 * loader. The instance keeps one Provider per field. injectMembers asks each provider for a value
 * at call time and hands it to a static setter that writes the field directly, in the order
 * analytics, error reporter, image loader. The static setters can also be called on their own to
 * set a single field.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.uikit.reporter.ErrorReporter;

@QualifierMetadata
@DaggerGenerated
public final class DeleteAccountFragment_MembersInjector implements MembersInjector<DeleteAccountFragment> {
  private Provider<MailAppAnalytics> analyticsProvider;

  private Provider<ErrorReporter> errorReporterProvider;

  private Provider<ImageLoaderRepository> imageLoaderProvider;

  public DeleteAccountFragment_MembersInjector(Provider<MailAppAnalytics> analyticsProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<ImageLoaderRepository> imageLoaderProvider) {
    this.analyticsProvider = analyticsProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<DeleteAccountFragment> create(
      Provider<MailAppAnalytics> analyticsProvider, Provider<ErrorReporter> errorReporterProvider,
      Provider<ImageLoaderRepository> imageLoaderProvider) {
    return new DeleteAccountFragment_MembersInjector(analyticsProvider, errorReporterProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(DeleteAccountFragment instance) {
    // Each injection calls get() again, so whether fragments share an instance depends on how each
    // provider is scoped, not on this class.
    injectAnalytics(instance, analyticsProvider.get());
    injectErrorReporter(instance, errorReporterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * The annotation names the fragment field this setter writes. The assignment reaches the field
   * directly, so the field must stay visible from this package.
   */
  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.DeleteAccountFragment.analytics")
  public static void injectAnalytics(DeleteAccountFragment instance, MailAppAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.DeleteAccountFragment.errorReporter")
  public static void injectErrorReporter(DeleteAccountFragment instance,
      ErrorReporter errorReporter) {
    instance.errorReporter = errorReporter;
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.DeleteAccountFragment.imageLoader")
  public static void injectImageLoader(DeleteAccountFragment instance,
      ImageLoaderRepository imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
