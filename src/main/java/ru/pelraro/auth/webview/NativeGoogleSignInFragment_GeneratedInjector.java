/*
 * Hilt entry point installed in FragmentComponent, giving that component an inject method that
 * fills NativeGoogleSignInFragment's injected members.
 */
package ru.pelraro.auth.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = NativeGoogleSignInFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface NativeGoogleSignInFragment_GeneratedInjector {
    void inject(NativeGoogleSignInFragment nativeGoogleSignInFragment);
}
