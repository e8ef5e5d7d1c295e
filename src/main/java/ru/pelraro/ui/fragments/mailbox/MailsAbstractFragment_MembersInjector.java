/*
 * Dagger members injector for MailsAbstractFragment. It holds one provider per injected field, and
 * injectMembers fetches a value from each provider and writes it straight into the fragment's
 * field. The static setters can also be called on their own with values the caller supplies.
 */
package ru.pelraro.ui.fragments.mailbox;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker;
import ru.pelraro.logic.profile.AuthOperationExecutor;

@QualifierMetadata
@DaggerGenerated
public final class MailsAbstractFragment_MembersInjector implements MembersInjector<MailsAbstractFragment> {
  private final Provider<AuthOperationExecutor> authOperationExecutorProvider;

  private final Provider<GoToActionAnalyticTracker> analyticTrackerProvider;

  public MailsAbstractFragment_MembersInjector(
      Provider<AuthOperationExecutor> authOperationExecutorProvider,
      Provider<GoToActionAnalyticTracker> analyticTrackerProvider) {
    this.authOperationExecutorProvider = authOperationExecutorProvider;
    this.analyticTrackerProvider = analyticTrackerProvider;
  }

  @Override
  public void injectMembers(MailsAbstractFragment instance) {
    // get() is called on every injection, so the scoping of each bound type decides whether
    // fragments share an instance.
    injectAuthOperationExecutor(instance, authOperationExecutorProvider.get());
    injectAnalyticTracker(instance, analyticTrackerProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.MailsAbstractFragment.authOperationExecutor")
  public static void injectAuthOperationExecutor(MailsAbstractFragment instance,
      AuthOperationExecutor authOperationExecutor) {
    // This is a direct field assignment, so the field must be non-private and visible to this
    // package.
    instance.authOperationExecutor = authOperationExecutor;
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.MailsAbstractFragment.analyticTracker")
  public static void injectAnalyticTracker(MailsAbstractFragment instance,
      GoToActionAnalyticTracker analyticTracker) {
    instance.analyticTracker = analyticTracker;
  }
}
