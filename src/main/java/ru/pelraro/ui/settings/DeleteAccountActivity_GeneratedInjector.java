package ru.pelraro.ui.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn
@OriginatingElement
@GeneratedEntryPoint
public interface DeleteAccountActivity_GeneratedInjector {
  /**
   * Called once from Hilt_DeleteAccountActivity.inject to inject the activity.
   */
  void injectDeleteAccount(DeleteAccountActivity deleteAccount);
}
