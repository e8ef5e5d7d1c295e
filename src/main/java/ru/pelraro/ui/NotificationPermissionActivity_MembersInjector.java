package ru.pelraro.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.analytics.MailAppAnalytics;

@QualifierMetadata
@DaggerGenerated
public final class NotificationPermissionActivity_MembersInjector implements MembersInjector<NotificationPermissionActivity> {
  @InjectedFieldSignature("ru.pelraro.ui.NotificationPermissionActivity.analytics")
  public static void injectAnalytics(NotificationPermissionActivity instance, MailAppAnalytics analytics) {
    instance.analytics = analytics;
  }
}
