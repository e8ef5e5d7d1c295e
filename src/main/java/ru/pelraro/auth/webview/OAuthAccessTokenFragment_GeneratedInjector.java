/*
 * Declares a Hilt entry point in the fragment component, through which that component injects
 * members into OAuthAccessTokenFragment.
 */
package ru.pelraro.auth.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OAuthAccessTokenFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OAuthAccessTokenFragment_GeneratedInjector {
  /**
   * The component's implementation fills the fragment's injected fields.
   */
  void inject(OAuthAccessTokenFragment oAuthAccessTokenFragment);
}
