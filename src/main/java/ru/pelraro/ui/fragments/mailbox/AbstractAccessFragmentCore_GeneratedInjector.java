/*
 * Hilt entry point, installed in the fragment component, through which AbstractAccessFragmentCore
 * instances receive their @Inject fields.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = AbstractAccessFragmentCore.class
)
@GeneratedEntryPoint
public interface AbstractAccessFragmentCore_GeneratedInjector {
  void inject(AbstractAccessFragmentCore abstractAccessFragmentCore);
}
