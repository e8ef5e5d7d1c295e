/*
 * Hilt entry point installed in the fragment component; the generated base class calls
 * injectFragment to fill the fragment's @Inject fields before onAttach uses them.
 */
package ru.pelraro.ui.dialogs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(value = {FragmentComponent.class})
@OriginatingElement(
    topLevelClass = AbstractAccessDialogFragment.class
)
public interface AbstractAccessDialogFragment_GeneratedInjector {
  void injectFragment(AbstractAccessDialogFragment abstractAccessDialogFragment);
}
