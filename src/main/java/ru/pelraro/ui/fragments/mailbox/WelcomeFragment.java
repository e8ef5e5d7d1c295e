/*
 * Shows the welcome screen with the account key supplied by the hosting WelcomeActivity, a Done
 * button, and an Add account button when the configuration enables it. Every exit path first sets
 * a result on the activity and then calls finishWelcome. finishWelcome opens the notification
 * permission screen when that permission should be requested, then finishes the activity. Done and
 * a completed account-chooser request report RESULT_OK. Add account reports result code 2 and logs
 * an analytics event.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.NotificationPermissionActivity;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.welcome.WelcomeActivity;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "WelcomeFragment")
public class WelcomeFragment extends AbstractAccessFragment {

    /**
     * The permission activity is started from the welcome activity just before that activity
     * finishes, so it remains once the welcome screen is gone.
     */
    private void finishWelcome() {
        Activity activity = requireActivity();
        if (Permission.POST_NOTIFICATIONS.shouldBeRequested(activity)) {
            startActivity(new Intent(activity, NotificationPermissionActivity.class));
        }
        activity.finish();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {

        // The configuration decides whether the add-account button is shown. With GONE the button
        // takes no space in the layout.
        final Configuration configuration = ConfigurationRepository.from(getContext()).getConfiguration();
        final View root = inflater.inflate(R.layout.welcome_fragment, container, false);
        final TextView welcomeAccountView = (TextView) root.findViewById(R.id.welcome_account);
        final View welcomeDoneView = root.findViewById(R.id.welcome_done);
        welcomeDoneView.setOnClickListener(new DoneClickListener());
        final View welcomeAddAccountView = root.findViewById(R.id.welcome_add_account);
        welcomeAddAccountView.setVisibility(configuration.isWelcomeAddAccountEnabled() ? View.VISIBLE : View.GONE);
        welcomeAddAccountView.setOnClickListener(new AddAccountClickListener());
        // The cast requires the host to be WelcomeActivity; any other host throws
        // ClassCastException.
        final WelcomeActivity activity = (WelcomeActivity) requireActivity();
        final String accountKey = activity.getWelcomeAccountKey();
        welcomeAccountView.setText(accountKey);
        return root;
    }

    @Override
    public void onRequestResult(@NonNull RequestCode requestCode, int resultCode, @Nullable Intent resultData) {
        super.onRequestResult(requestCode, resultCode, resultData);
        // For the account-chooser request, both an OK and a cancelled result close the welcome
        // screen with RESULT_OK. Any other result code or request code is ignored here.
        switch (resultCode) {
            case Activity.RESULT_OK:
            case Activity.RESULT_CANCELED:
                if (requestCode == RequestCode.ADD_ACCOUNT_FROM_CHOOSER) {
                    requireActivity().setResult(Activity.RESULT_OK);
                    finishWelcome();
                }
                break;
        }
    }

    private class DoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            requireActivity().setResult(Activity.RESULT_OK);
            finishWelcome();
        }
    }

    private class AddAccountClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // result code 2 asks the caller to add another account
            requireActivity().setResult(2);
            // The analytics event is sent before finishWelcome finishes the activity.
            MailAppDependencies.analytics(getContext()).feedbackActionSend();
            finishWelcome();
        }
    }
}
