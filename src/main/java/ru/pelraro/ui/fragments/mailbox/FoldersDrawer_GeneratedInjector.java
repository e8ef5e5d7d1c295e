/*
 * Hilt entry point in the fragment component; its inject call fills FoldersDrawer's injected
 * fields.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = FoldersDrawer.class
)
@GeneratedEntryPoint
public interface FoldersDrawer_GeneratedInjector {
  void inject(FoldersDrawer foldersDrawer);
}
