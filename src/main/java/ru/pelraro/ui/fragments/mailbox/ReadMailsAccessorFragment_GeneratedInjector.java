/*
 * Hilt entry point installed in FragmentComponent. It exposes a method through which the component
 * injects the @Inject fields of ReadMailsAccessorFragment.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ReadMailsAccessorFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface ReadMailsAccessorFragment_GeneratedInjector {
  void injectMembers(ReadMailsAccessorFragment readMailsAccessorFragment);
}
