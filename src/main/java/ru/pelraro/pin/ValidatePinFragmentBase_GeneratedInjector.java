/*
 * Declares the Hilt entry point in the fragment component through which a ValidatePinFragmentBase
 * receives its injected fields.
 */
package ru.pelraro.pin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ValidatePinFragmentBase.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface ValidatePinFragmentBase_GeneratedInjector {
  void inject(ValidatePinFragmentBase validatePinFragmentBase);
}
