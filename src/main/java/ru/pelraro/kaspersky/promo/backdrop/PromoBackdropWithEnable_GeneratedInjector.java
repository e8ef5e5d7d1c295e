/*
 * Declares the FragmentComponent entry point used to inject dependencies into
 * PromoBackdropWithEnable.
 */
package ru.pelraro.kaspersky.promo.backdrop;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PromoBackdropWithEnable.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PromoBackdropWithEnable_GeneratedInjector {
  /**
   * Called by the base class's inject, which casts the fragment component to this interface.
   */
  void inject(PromoBackdropWithEnable promoBackdropWithEnable);
}
