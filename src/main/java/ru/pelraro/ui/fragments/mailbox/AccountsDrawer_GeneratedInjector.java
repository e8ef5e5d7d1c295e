/*
 * Hilt entry point, installed in the fragment component, through which AccountsDrawer instances
 * receive their injected fields.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = AccountsDrawer.class
)
@GeneratedEntryPoint
public interface AccountsDrawer_GeneratedInjector {
  void inject(AccountsDrawer accountsDrawer);
}
