/*
 * Entry point installed in FragmentComponent; the promo sheet's base casts its component to this
 * interface and calls injectPromoSheet to fill the sheet's fields.
 */
package ru.pelraro.ui.promosheet.omicronpromo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OmicronPromoSheet.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface OmicronPromoSheet_GeneratedInjector {
    void injectPromoSheet(OmicronPromoSheet omicronPromoSheet);
}
