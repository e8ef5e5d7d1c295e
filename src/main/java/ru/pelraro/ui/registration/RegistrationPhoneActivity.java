/*
 * Hosts the phone registration flow around a RegistrationMyComFragment held in the R.id.fragment
 * container. onCreate applies the registration design, sets up the action bar, builds the snackbar
 * updater and logs a registration analytics event. The snackbar methods only forward to that
 * updater. When an account is added, the fragment is told to finish registration. Back after an
 * avatar is added returns RESULT_OK with the authorization data. The auth delegate marks its
 * intents with "show_reg_share". The restore-related values are read from the launch intent
 * through ReturnParams.
 */
package ru.pelraro.ui.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import dagger.hilt.android.AndroidEntryPoint;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.auth.BaseAuthActivity;
import ru.pelraro.logic.auth.BaseAuthDelegate;
import ru.pelraro.logic.navigation.restoreauth.ReturnParams;
import ru.pelraro.registration.RegFlowAnalytics;
import ru.pelraro.registration.ui.AccountData;
import ru.pelraro.registration.ui.AuthDelegate;
import ru.pelraro.registration.ui.SignupConfirmDelegate;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.snackbar.SnackbarUpdaterImpl;
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor;
import ru.pelraro.ui.fragments.mailbox.RegistrationMyComFragment;
import ru.pelraro.ui.snackbar.MailSnackbarUpdaterImpl;

@AndroidEntryPoint
public class RegistrationPhoneActivity extends Hilt_RegistrationPhoneActivity implements SnackbarUpdater {

  private SnackbarUpdaterImpl snackbarUpdater;

  /**
   * Progress is dismissed and the result set before finish(), so the caller receives RESULT_OK and
   * the authorization intent data.
   */
  public void finishWithResult() {
    dismissProgress();
    setResult(RESULT_OK, getAuthorizationIntentData());
    finish();
  }

  @Override
  public void onAccountAdded() {
    getMyComFragment().finishRegistration();
  }

  @Override
  public void onAccountRegistered(SignupConfirmDelegate.RegistrationResult result,
                                  final AccountData accountData,
                                  String phone,
                                  RegFlowAnalytics analytics) {
    // The register-account trace starts before the base handling runs, so the trace covers it.
    PerformanceMonitor.getInstance(getApplicationContext()).getRegisterAccountTrace().start();
    super.onAccountRegistered(result, accountData, phone, analytics);
  }

  @Override
  public void onBackPressed() {
    // Once an avatar is added, Back counts as a completed registration. Otherwise the default back
    // handling runs.
    if (getMyComFragment().isAvatarAdded()) {
      finishWithResult();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    new RegistrationActivityDesign().applyTo(this);
    initActionBar();
    snackbarUpdater = new MailSnackbarUpdaterImpl((ViewGroup) findViewById(com.vk.superapp.R.id.coordinator_layout),
        LayoutInflater.from(this), this);
    MailAppDependencies.analytics(getApplicationContext()).registrationMycom();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    // Up closes the activity without setting a result, unlike Back after an avatar is added.
    if (itemId == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * The cast assumes the container holds a RegistrationMyComFragment. If no fragment is attached,
   * this returns null and the callers dereference it.
   */
  private RegistrationMyComFragment getMyComFragment() {
    return (RegistrationMyComFragment) getSupportFragmentManager().findFragmentById(com.fly.app.mail.R.id.fragment);
  }

  @Override
  public void replace(@NonNull SnackbarParams current, @NonNull SnackbarParams next) {
    snackbarUpdater.replace(current, next);
  }

  @Override
  public boolean showParams(@NotNull SnackbarParams snackbarParams) {
    // Always reports success, whatever display does.
    snackbarUpdater.display(snackbarParams);
    return true;
  }

  @Override
  protected @NotNull AuthDelegate createDelegate() {
    // Builds intents the same way as the base delegate, then adds the "show_reg_share" flag set to
    // true.
    return new BaseAuthDelegate<BaseAuthActivity>() {
      @NonNull
      @Override
      protected Intent buildIntent(BaseAuthActivity activity, String login) {
        final Intent intent = super.buildIntent(activity, login);
        intent.putExtra("show_reg_share", true);
        return intent;
      }
    };
  }

  @Override
  protected String hasActiveAccounts() {
    // This method and the two after it parse the launch intent again on each call.
    return ReturnParams.resolveHasAccounts(ReturnParams.fromIntent(getIntent()));
  }

  @Override
  protected String getIsRestore() {
    return ReturnParams.resolveIsRestore(ReturnParams.fromIntent(getIntent()));
  }

  @Override
  protected String getRestoreType() {
    return ReturnParams.resolveName(ReturnParams.fromIntent(getIntent()));
  }

  @Override
  public void dismiss(@NonNull SnackbarParams snackbarParams) {
    snackbarUpdater.dismiss(snackbarParams);
  }
}
