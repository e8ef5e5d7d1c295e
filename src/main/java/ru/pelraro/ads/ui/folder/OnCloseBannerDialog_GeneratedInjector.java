/*
 * Entry point in the fragment component; inject() casts the component to this type and calls
 * injectDialog to fill the dialog's fields.
 */
package ru.pelraro.ads.ui.folder;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = OnCloseBannerDialog.class
)
@GeneratedEntryPoint
public interface OnCloseBannerDialog_GeneratedInjector {
    void injectDialog(OnCloseBannerDialog onCloseBannerDialog);
}
