/*
 * Declares the reCAPTCHA presenter contract: start validation for an email from an activity with
 * analytics, attach and detach hooks, and a view that reports errors and hides progress.
 */
package ru.pelraro.ui.registration;

import android.app.Activity;

import ru.pelraro.logic.content.Detachable;
import ru.pelraro.registration.RegFlowAnalytics;

public interface RecaptchaPresenter extends Detachable {
  void onStartRecaptchaValidation(Activity activity, String email, RegFlowAnalytics analytics);

  @Override
  void onAttach(Object receiver);

  @Override
  boolean isEmpty();

  @Override
  void onDetach();

  interface View {
    void showRecaptchaError();

    void hideRecaptchaProgress();
  }

}
