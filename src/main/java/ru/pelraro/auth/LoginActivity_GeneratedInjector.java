/*
 * Hilt entry point in the activity component that performs member injection on a LoginActivity
 * typed with AuthDelegate.
 */
package ru.pelraro.auth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import ru.pelraro.registration.ui.AuthDelegate;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = LoginActivity.class)
public interface LoginActivity_GeneratedInjector {
  void inject(LoginActivity<AuthDelegate> loginActivity);
}
