/*
 * Hilt entry point installed in the fragment component. It declares the inject method through
 * which ReplyFromSentFolderMailFragment receives its dependencies.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ReplyFromSentFolderMailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ReplyFromSentFolderMailFragment_GeneratedInjector {
  void inject(ReplyFromSentFolderMailFragment replyFromSentFolderMailFragment);
}
