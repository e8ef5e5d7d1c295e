/*
 * Declares the hook the fragment component uses to inject fields into a CategoriesAndLabelsDialog.
 * Hilt_CategoriesAndLabelsDialog casts its component to this interface and calls injectDialog.
 */
package ru.pelraro.ui.fragments.mailbox.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = CategoriesAndLabelsDialog.class
)
public interface CategoriesAndLabelsDialog_GeneratedInjector {
  void injectDialog(CategoriesAndLabelsDialog dialog);
}
