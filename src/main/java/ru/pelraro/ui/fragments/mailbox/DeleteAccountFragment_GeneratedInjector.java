/*
 * Hilt entry point installed in the fragment component, whose inject method fills
 * DeleteAccountFragment's @Inject fields.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeleteAccountFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface DeleteAccountFragment_GeneratedInjector {
  void inject(DeleteAccountFragment deleteAccountFragment);
}
