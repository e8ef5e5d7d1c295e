/*
 * Hilt entry point installed in the FragmentComponent. Its single method injects the members of a
 * MailViewFragment, and OriginatingElement ties it to that fragment class.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

// Injection marker for @AndroidEntryPoint Fragment
// ru.pelraro.ui.fragments.mailbox.MailViewFragment
@GeneratedEntryPoint
@InstallIn({ FragmentComponent.class })
@OriginatingElement(
    topLevelClass = MailViewFragment.class
)
public interface MailViewFragment_GeneratedInjector {
  void injectMailViewFragment(MailViewFragment fragment);
}
