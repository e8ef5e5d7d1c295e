package ru.pelraro.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point used to inject TwoPanelActivity.
 */
@InstallIn
@OriginatingElement
@GeneratedEntryPoint
public interface TwoPanelActivity_GeneratedInjector {
  void injectTwoPanelActivity(TwoPanelActivity TwoPanelActivity);
}
