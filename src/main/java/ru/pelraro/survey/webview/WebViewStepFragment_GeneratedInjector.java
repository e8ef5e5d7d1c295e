package ru.pelraro.survey.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * @generated DO NOT EDIT. This is a hilt-android internal class.
 */
@OriginatingElement(
    topLevelClass = WebViewStepFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface WebViewStepFragment_GeneratedInjector {
  void injectWebViewStepFragment(WebViewStepFragment webViewStepFragment);
}
