/*
 * Declares the activity-component entry point that Hilt_PaymentActivity casts its generated
 * component to so it can call inject and fill the PaymentActivity fields.
 */
package ru.pelraro.ui.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = PaymentActivity.class
)
@GeneratedEntryPoint
public interface PaymentActivity_GeneratedInjector {
  /**
   * Performs field injection for the activity.
   */
  void inject(PaymentActivity activity);
}
