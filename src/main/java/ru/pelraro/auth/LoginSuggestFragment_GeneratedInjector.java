/*
 * Hilt entry point in the fragment component; inject fills the @Inject fields of
 * LoginSuggestFragment, such as analytics.
 */
package ru.pelraro.auth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

// THIS IS A HILT GENERATED CLASS. DO NOT MODIFY.
@OriginatingElement(
    topLevelClass = LoginSuggestFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginSuggestFragment_GeneratedInjector {
  void inject(LoginSuggestFragment loginSuggestFragment);
}
