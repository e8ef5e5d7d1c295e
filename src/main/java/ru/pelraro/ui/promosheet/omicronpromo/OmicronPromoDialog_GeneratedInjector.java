/*
 * Entry point installed in FragmentComponent; Hilt_OmicronPromoDialog casts its component to this
 * interface and calls injectPromoDialog to fill the dialog's fields.
 */
package ru.pelraro.ui.promosheet.omicronpromo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OmicronPromoDialog.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface OmicronPromoDialog_GeneratedInjector {
    void injectPromoDialog(OmicronPromoDialog omicronPromoDialog);
}
