/*
 * Declares the entry point, installed in FragmentComponent, through which Hilt injects a
 * PromoBackdropWithEnableAndLater instance.
 */
package ru.pelraro.kaspersky.promo.backdrop;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PromoBackdropWithEnableAndLater.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PromoBackdropWithEnableAndLater_GeneratedInjector {
  /**
   * Called once per instance from the base class's inject after the component is cast to this
   * type.
   */
  void inject(PromoBackdropWithEnableAndLater promoBackdropWithEnableAndLater);
}
