/*
 * Hilt entry point, installed in the fragment component, through which that component injects the
 * members of ThreadMessagesFragment.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ThreadMessagesFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ThreadMessagesFragment_GeneratedInjector {
  /**
   * Receives the fragment whose fields are to be filled.
   */
  void injectThreadMessagesFragment(ThreadMessagesFragment unused);
}
