/*
 * Hilt entry point installed in the fragment component, through which the component injects
 * MailsFragment's members.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MailsFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface MailsFragment_GeneratedInjector {
  /**
   * Fills the given fragment's injected field and setter.
   */
  void injectMailsFragment(MailsFragment mailsFragment);

}
