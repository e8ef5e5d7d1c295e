/*
 * Shared base for phone-settings fragments. It reads the account login from the hosting activity's
 * intent and the phone number from the fragment arguments. It fills the account header (avatar,
 * email and full name), manages a single progress dialog, and reports network and request errors
 * through the app's error reporter. The hosting activity is cast to PhoneSettingsInterface on
 * attach and cleared on detach, so getPhoneSettings returns null outside that window. Subclasses
 * call showProgress when they start a request and hideProgress in its callbacks.
 */
package ru.pelraro.ui.fragments.settings;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.RequestError;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment;
import ru.pelraro.ui.fragments.mailbox.PhoneSettingsInterface;
import ru.pelraro.uikit.dialog.ProgressDialog;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.utils.CastUtils;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.NetworkUtils;
import ru.pelraro.widget.PhoneEditor;
import ru.pelraro.utils.NameUtils;

public class BasePhoneFragment extends AbstractAccessFragment {
    protected ProgressDialog progressDialog;
    private PhoneSettingsInterface phoneSettings;
    private DataManager dataManager;

    /**
     * Joins first and last name and trims, so a missing half leaves no stray space; an absent
     * value is joined as an empty string.
     */
    private String getUserFullName(String login) {
        // The first and last names are stored as user data on the account with this login and the
        // app's account type.
        Account account = new Account(login, "com.fly.app.mail");
        AccountManagerWrapper accountManagerWrapper = Authenticator.getAccountManagerWrapper(requireContext().getApplicationContext());
        String firstName = accountManagerWrapper.getUserData(account, "account_key_first_name");
        String lastName = accountManagerWrapper.getUserData(account, "account_key_last_name");
        return NameUtils.joinNames(firstName, lastName).trim();
    }

    /**
     * Returns whether a network is available. If not, it first shows the given message, so callers
     * simply skip their request on false.
     */
    protected boolean checkNetworkOrReport(int title) {
        boolean result = NetworkUtils.isNetworkAvailable(getActivity());
        if (!result) {
            AbstractErrorReporter.getInstance(getContext()).createBuilder().withMessage(title).show();
        }
        return result;
    }

    /**
     * With no phone argument (null or empty), every character of the example number is masked.
     * With a phone argument, 4 is passed as the count instead of the full length.
     */
    protected String getMaskedPhone() {
        if (TextUtils.isEmpty(getPhoneArgument())) {
            String defMask = PhoneEditor.getExampleNumber();
            return PhoneEditor.maskNumber(defMask, defMask.length(), '*');
        }
        return PhoneEditor.maskNumber(getPhoneArgument(), 4, '*');
    }

    protected void loadAvatar(View root) {
        AccountManagerWrapper accountManagerWrapper = Authenticator.getAccountManagerWrapper(requireContext().getApplicationContext());
        String login = getLogin();
        // Only the first name goes to the avatar loader, together with the login that creates the
        // loader.
        String firstName = accountManagerWrapper.getUserData(new Account(login, "com.fly.app.mail"), "account_key_first_name");
        Locator.from(getActivity()).locate(ImageLoaderRepository.class)
                .createAvatarLoader(login)
                .loadAvatarIntoView((ImageView) root.findViewById(R.id.account_avatar), firstName, getActivity(), null);
    }

    protected void bindAccountInfo(View root) {
        ((TextView) root.findViewById(R.id.account_email)).setText(getLogin());
        // Not every layout has the name view; when it is missing, only the email is bound.
        TextView accountNameTV = (TextView) root.findViewById(R.id.account_name);
        if (accountNameTV != null) {
            String name = getUserFullName(getLogin());
            // An empty joined name hides the view instead of leaving a blank line.
            if (TextUtils.isEmpty(name)) {
                accountNameTV.setVisibility(View.GONE);
            } else {
                accountNameTV.setText(name);
                accountNameTV.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The user sees a message built from errorCode, while analytics receives the text message, so
     * the two get different values.
     */
    public void reportPhoneError(int errorCode, String message) {
        AbstractErrorReporter.getInstance(getContext()).createBuilder().withMessage(errorCode).show();
        MailAppDependencies.analytics(getContext()).phoneNumberError(message);
    }

    protected void showProgress() {
        // Replaces the stored dialog reference without dismissing any earlier one. Call
        // hideProgress before showing progress again.
        progressDialog = ProgressDialog.createSimple(getActivity(), null, getString(R.string.loading));
        progressDialog.show();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The activity is taken as the PhoneSettingsInterface that subclasses report results to.
        phoneSettings = CastUtils.cast(requireActivity(), PhoneSettingsInterface.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = CommonDataManager.getInstance(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment keeps no activity reference. Subclass callbacks check
        // isAdded before calling getPhoneSettings.
        phoneSettings = null;
    }

    protected void hideProgress() {
        // Nulling the field means that only the first of repeated calls dismisses anything.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public PhoneSettingsInterface getPhoneSettings() {
        return phoneSettings;
    }

    protected String getPhoneArgument() {
        // Requires fragment arguments to be set. A missing "phone" key gives null, which
        // getMaskedPhone handles.
        return getArguments().getString("phone");
    }

    protected void showRequestError(RequestError requestError) {
        reportPhoneError(requestError.getCode(), requestError.getName());
    }

    protected String getLogin() {
        // Reads the same "account_login" intent extra that the account preference activity uses.
        return getActivity().getIntent().getStringExtra("account_login");
    }
}
