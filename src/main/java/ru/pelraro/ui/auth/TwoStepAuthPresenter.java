package ru.pelraro.ui.auth;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import ru.pelraro.auth.Authenticator;

/**
 * Sign-in in two steps: the login first, then the password (or a code sent by SMS or push).
 */
public interface TwoStepAuthPresenter extends AnalyticsDelegate {

    enum FocusedField {
        LOGIN, PASSWORD
    }

    /** The screen that started the login flow; it continues with the chosen login type. */
    interface LoginFlowInitiator {
        void onLoginTypeSelected(Authenticator.Type type);

        void onLoginFlowCancelled();
    }

    interface View {

        enum Theme {
            DEFAULT(R.layout.two_step_login_screen),
            UNIVERSAL_WINDOW(R.layout.two_step_login_screen_universal);

            private final int layoutId;

            Theme(int layoutId) {
                this.layoutId = layoutId;
            }

            public int getLayoutId() {
                return layoutId;
            }
        }

        enum Step {
            FIRST, SECOND, LOGIN, PASSWORD, PASSWORD_WITHOUT_RESTORE, PASSWORD_WITH_SMS, PASSWORD_WITH_SMS_REVERSED
        }

        void clearFields();

        void dismiss();

        void focusField(FocusedField field);

        void showProgress();

        void hideProgress();

        void moveToStep(Step step);

        void onBackPressed();

        void setStepWithLogin(String login, Step step);

        void showLoginError(String login);

        void showLoginHint(String login);

        void showPasswordError(String error);

        void showRestoredState(Bundle bundle);

        void showStepError(Step step);

        void showStepHint(Step step);
    }

    View.Theme getTheme();

    void attachView(View view);

    void onDetach();

    void init(@Nullable String login, Bundle args);

    void onRestoreState(@Nullable Bundle savedInstanceState);

    void onSaveState(@NonNull Bundle outState);

    void onResume();

    void saveLogin(String login);

    void onLoginSubmitted(String login);

    void onLoginFlowResumed();

    void onSignInClicked();

    void onSignInSmsClicked();

    void onUserContainerClicked();

    void onAddAccountClicked();

    void onRestorePasswordClicked(@Nullable String login);

    void startSocialBind(String bindType);

    void onToolbarBackPressed();

    void onHardwareBackPressed();

    /** The back arrow beside the entered login: focus returns to the field of the current step. */
    void onBackClick();

    void onNoDomainCheck();

    void onPasswordStepRequired();
}
