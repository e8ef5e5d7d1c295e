package ru.pelraro.ui.registration;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement
@InstallIn
@GeneratedEntryPoint
public interface ConfirmationMailRuActivity_GeneratedInjector {
  void inject(ConfirmationMailRuActivity confirmationMailRuActivity);
}
