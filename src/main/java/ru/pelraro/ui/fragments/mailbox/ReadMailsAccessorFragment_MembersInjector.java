/*
 * Dagger MembersInjector for ReadMailsAccessorFragment. Each static method assigns one @Inject
 * field, authOperationExecutor or analyticTracker, directly on the given instance. The
 * @InjectedFieldSignature annotation records which field each one targets.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker;
import ru.pelraro.logic.profile.AuthOperationExecutor;

@DaggerGenerated
@QualifierMetadata
public final class ReadMailsAccessorFragment_MembersInjector implements MembersInjector<ReadMailsAccessorFragment> {
  @Override
  public void injectMembers(ReadMailsAccessorFragment instance) {
  }

  /**
   * This writes the package-visible field directly, which is why the field cannot be private.
   */
  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.ReadMailsAccessorFragment.authOperationExecutor")
  public static void injectAuthOperationExecutor(ReadMailsAccessorFragment instance,
      AuthOperationExecutor authOperationExecutor) {
    instance.authOperationExecutor = authOperationExecutor;
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.ReadMailsAccessorFragment.analyticTracker")
  public static void injectAnalyticTracker(ReadMailsAccessorFragment instance,
      GoToActionAnalyticTracker analyticTracker) {
    instance.analyticTracker = analyticTracker;
  }
}
