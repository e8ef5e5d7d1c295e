/*
 * Declares the Hilt entry point in the fragment component through which a PinFragmentBase receives
 * its injected fields.
 */
package ru.pelraro.pin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PinFragmentBase.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface PinFragmentBase_GeneratedInjector {
  void inject(PinFragmentBase fragmentBase);
}
