/*
 * Entry point that Hilt installs in the fragment component, so that component exposes a method to
 * inject the fields of a VKIDBindPromo. Hilt_VKIDBindPromo casts its component to this interface
 * and calls inject once on attach.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VKIDBindPromo.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VKIDBindPromo_GeneratedInjector {
  void inject(VKIDBindPromo vkidbindpromo);
}
