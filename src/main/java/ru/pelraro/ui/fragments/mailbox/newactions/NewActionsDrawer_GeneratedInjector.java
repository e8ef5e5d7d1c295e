/*
 * Entry point in the fragment component that Hilt_NewActionsDrawer.inject() calls to fill
 * NewActionsDrawer's injected fields.
 */
package ru.pelraro.ui.fragments.mailbox.newactions;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = NewActionsDrawer.class
)
@GeneratedEntryPoint
public interface NewActionsDrawer_GeneratedInjector {
  void inject(NewActionsDrawer newActionsDrawer);
}
