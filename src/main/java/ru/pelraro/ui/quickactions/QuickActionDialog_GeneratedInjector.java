/*
 * Entry point in the fragment component through which Hilt_QuickActionDialog injects the fields of
 * a QuickActionDialog instance.
 */
package ru.pelraro.ui.quickactions;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
   topLevelClass = QuickActionDialog.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface QuickActionDialog_GeneratedInjector {
   void inject(QuickActionDialog dialog);
}
