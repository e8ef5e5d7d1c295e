/*
 * An entry point installed in the fragment component. The base class casts the component to this
 * type and calls injectFragment to fill the fields of NotificationPermissionFragment.
 */
package ru.pelraro.ui.fragments.tutorial.permissions;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NotificationPermissionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NotificationPermissionFragment_GeneratedInjector {
  void injectFragment(NotificationPermissionFragment fragment);
}
