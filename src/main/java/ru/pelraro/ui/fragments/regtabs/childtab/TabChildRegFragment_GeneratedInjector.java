/*
 * Entry point in the fragment component whose injectTabChildRegFragment method
 * Hilt_TabChildRegFragment.inject calls on the component cast to this type.
 */
package ru.pelraro.ui.fragments.regtabs.childtab;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TabChildRegFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TabChildRegFragment_GeneratedInjector {
  void injectTabChildRegFragment(TabChildRegFragment tabChildRegFragment);
}
