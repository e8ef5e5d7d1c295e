/*
 * Entry point installed in FragmentComponent; the Hilt_OmicronMiniPromoDialog base casts its
 * component to this type and calls the method below to fill the dialog's fields.
 */
package ru.pelraro.ui.promosheet.omicronpromo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OmicronMiniPromoDialog.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface OmicronMiniPromoDialog_GeneratedInjector {
    void injectMiniPromoDialog(OmicronMiniPromoDialog omicronMiniPromoDialog);
}
