/*
 * Hilt entry point in the fragment component through which BasePromoteDialog gets its injected
 * fields.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BasePromoteDialog.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BasePromoteDialog_GeneratedInjector {
  void injectBasePromoteDialog(BasePromoteDialog basePromoteDialog);
}
