/*
 * Declares the Hilt entry point in the fragment component through which a SetPinConfirmFragment
 * receives its injected field.
 */
package ru.pelraro.pin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SetPinConfirmFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface SetPinConfirmFragment_GeneratedInjector {
  void inject(SetPinConfirmFragment setPinConfirmFragment);
}
