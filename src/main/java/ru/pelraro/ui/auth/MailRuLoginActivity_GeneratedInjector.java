package ru.pelraro.ui.auth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt injects MailRuLoginActivity.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = MailRuLoginActivity.class)
public interface MailRuLoginActivity_GeneratedInjector {
  void injectMailRuLoginActivity(MailRuLoginActivity instance);
}
