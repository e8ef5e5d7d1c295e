/*
 * Screen that deletes a mail account after the user confirms, acting as the View that a
 * DeleteAccountViewModel drives. It reads the login from the activity intent, shows the avatar,
 * email and name, and forwards delete, call-request and typed-code actions to the view model.
 * Delete first opens a confirmation dialog, and its OK result comes back through onRequestResult
 * to start the request. The view model then calls the View methods to toggle sections, run the
 * countdown, show loading and errors, and finally close the screen or relaunch the splash screen
 * with a logout action.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.fly.app.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.march.viewmodel.ViewModelObtainerKt;
import ru.pelraro.ui.BackgroundFromNetworkSetter;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.dialogs.AlertResultReceiverDialog;
import ru.pelraro.ui.dialogs.ProgressDialogFragment;
import ru.pelraro.ui.dialogs.SimpleProgressDialog;
import ru.pelraro.ui.fragments.view.CounterTextView;
import ru.pelraro.ui.writemail.FeedbackActivity;
import ru.pelraro.uikit.reporter.ErrorReporter;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.NameUtils;

@LogConfig(logLevel = Level.D, logTag = "DeleteAccountFragment")
@AndroidEntryPoint
public class DeleteAccountFragment extends Hilt_DeleteAccountFragment implements DeleteAccountViewModel.View {

    private AccountManagerWrapper accountManager;
    @Inject
    ImageLoaderRepository imageLoader;
    private DeleteAccountViewModel viewModel;
    @Inject
    MailAppAnalytics analytics;
    @Inject
    ErrorReporter errorReporter;

    private CounterTextView counterView;
    private EditText codeInput;

    private View deleteAccountView;
    private View codeLayout;
    private View requestCallView;
    private View contactSupportView;

    private View deleteAccountButton;
    private View requestCallButton;
    private View contactSupportButton;

    private String accountLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the application context in onCreate, before bindAccountInfo reads user data
        // through it.
        accountManager = Authenticator.getAccountManagerWrapper(requireContext().getApplicationContext());
        // The view model is created in onCreate, before onCreateView registers the listeners that
        // call it.
        viewModel = ViewModelObtainerKt.fragmentViewModelWithData(this, DeleteAccountViewModel.class, this, getInteractorAccessInvoker());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.delete_account_fragment, null);
        deleteAccountView = v.findViewById(R.id.delete_account_view);
        counterView = v.findViewById(R.id.info_counter_label);
        codeLayout = v.findViewById(R.id.code_layout);
        codeInput = v.findViewById(R.id.code_text);
        requestCallView = v.findViewById(R.id.request_call_view);
        contactSupportView = v.findViewById(R.id.contact_support_view);
        deleteAccountButton = v.findViewById(R.id.delete_account_btn);
        requestCallButton = v.findViewById(R.id.request_call_button);
        contactSupportButton = v.findViewById(R.id.contact_support_button);

        setupToolbar(v);
        // bindAccountInfo sets accountLogin, which every listener registered next passes to the
        // view model.
        bindAccountInfo(v);
        setupListeners();
        BackgroundFromNetworkSetter.create(requireContext(),
                v.findViewById(R.id.picture_background),
                R.color.bg_placeholder).apply();
        analytics.onDeleteAccountView();
        return v;
    }

    private void bindAccountInfo(View rootView) {
        ImageView accountAvatar = (ImageView) rootView.findViewById(R.id.account_avatar);
        TextView emailTextView = rootView.findViewById(R.id.account_email);

        // Every later request to the view model sends this same login, and navigateToMailbox sends
        // it as well.
        accountLogin = getActivity().getIntent().getStringExtra("account_login");
        emailTextView.setText(accountLogin);

        TextView accountNameView = rootView.findViewById(R.id.account_name);
        // Missing parts are treated as empty strings; trim removes the surrounding spaces, so the
        // name is empty when both parts are missing.
        String fullName = getAccountFullName(accountLogin);
        if (TextUtils.isEmpty(fullName)) {
            accountNameView.setVisibility(View.GONE);
        } else {
            accountNameView.setText(fullName);
            accountNameView.setVisibility(View.VISIBLE);
        }
        // The account is identified by the login and the app's account type, the same key that
        // getAccountFullName uses.
        Account account = new Account(accountLogin, "com.fly.app.mail");

        // The stored first name is passed along when the avatar is loaded.
        imageLoader.createAvatarLoader(accountLogin).loadAvatar(accountAvatar,
                accountManager.getUserData(account, "account_key_first_name"),
                getActivity(), null);
    }

    private String getAccountFullName(String accountLogin) {
        Account account = new Account(accountLogin, "com.fly.app.mail");
        String firstName = accountManager.getUserData(account, "account_key_first_name");
        String lastName = accountManager.getUserData(account, "account_key_last_name");
        return NameUtils.joinNames(firstName, lastName).trim();
    }

    private void setupToolbar(View rootView) {
        Toolbar toolbar = rootView.findViewById(com.vk.search.R.id.toolbar);
        toolbar.setTitle(R.string.delete_account);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void setupListeners() {
        codeInput.addTextChangedListener(codeTextWatcher);
        deleteAccountButton.setOnClickListener(this::onDeleteClick);
        requestCallButton.setOnClickListener(this::onRequestCallClick);
        contactSupportButton.setOnClickListener(this::onContactSupportClick);
    }

    private void onContactSupportClick(View view) {
        Intent intent = new Intent(getActivity(), FeedbackActivity.class);
        startActivity(intent);
        analytics.onSupportButtonClick();
    }

    /**
     * Deletion is not started here; it starts only after the dialog confirms through
     * onRequestResult.
     */
    private void onDeleteClick(View view) {
        showDeleteDialog();
    }

    @Override
    public void onRequestResult(RequestCode request, int resultCode, Intent data) {
        // Any other request code, or a cancelled dialog, leaves the account untouched.
        if (request == RequestCode.DELETE_DIALOG && resultCode == Activity.RESULT_OK) {
            viewModel.requestDeleteAccount(accountLogin);
        }
    }

    /**
     * Does nothing if a dialog with the loading tag is already added, so repeated calls show only
     * one dialog.
     */
    @Override
    public void showLoading() {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        ProgressDialogFragment fragment = (ProgressDialogFragment) fragmentManager.findFragmentByTag("loading_progress_dialog");
        if (fragment != null && fragment.isAdded()) {
            return;
        }

        SimpleProgressDialog progressDialog = new SimpleProgressDialog();
        progressDialog.show(fragmentManager, "loading_progress_dialog");
        // Running the pending transactions at once lets an immediate hideLoading find the dialog
        // by its tag.
        fragmentManager.executePendingTransactions();
    }

    @Override
    public void hideLoading() {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        ProgressDialogFragment fragment = (ProgressDialogFragment) fragmentManager.findFragmentByTag("loading_progress_dialog");
        if (fragment != null && fragment.isAdded()) {
            // Allowing state loss lets the dialog be dismissed even after the activity has saved
            // its state.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void resetCodeViews() {
        codeInput.requestFocus();
        // Posting defers the keyboard request until after the current message, once the focus
        // request has been handled.
        codeInput.post(this::showKeyboard);
    }

    @Override
    public void startCountdown(int ticks, @NotNull DeleteAccountState onFinish) {
        // The completion listener is replaced on every call, while a running countdown is not
        // restarted. A second call during a countdown therefore only changes which state is
        // published when it ends.
        counterView.setCompleteListener(() -> onStateChanged(onFinish));
        if (counterView.getStatus() != CounterTextView.Status.RUNNING) {
            counterView.startCountdown(ticks);
        }
    }

    private void onStateChanged(DeleteAccountState onFinish) {
        viewModel.publishState(onFinish);
    }

    @Override
    public void showError(int errorRes, String errorMsg) {
        showErrorToast(errorRes);
        analytics.deleteAccountError(errorMsg);
    }

    @Override
    public void disableControls() {
        // Clearing the text fires codeTextWatcher, which submits an empty code for the current
        // login.
        codeInput.setText("");
    }

    @Override
    public void showDefaultLayout() {
        counterView.stopCountdown();
    }

    @Override
    public void showContactSupportSuggestion() {
        counterView.setText(R.string.contact_support_info);
    }

    @Override
    public void showSmsHints() {
        // setCounterTextRes sets the text shown with the countdown, whereas setText in the other
        // hint methods sets fixed text.
        counterView.setCounterTextRes(R.string.code_wait);
    }

    @Override
    public void showSmsNotReceivedHint() {
        counterView.setText(R.string.request_call_info);
    }

    @Override
    public void setRequestVisibility(boolean visible) {
        deleteAccountView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideContactSupport() {
        counterView.setText(R.string.delete_account_info);
    }

    @Override
    public void setCallVisibility(boolean visible) {
        requestCallView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAccountDeleted() {
        finishActivity();
    }

    @Override
    public void showConfirmDeleteError() {
        showErrorToast(R.string.no_internet_delete_account_confirm);
    }

    @Override
    public void showCallHint() {
        counterView.setCounterTextRes(R.string.request_call_wait);
    }

    @Override
    public void setContactSupportVisibility(boolean visible) {
        contactSupportView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRequestDeleteError() {
        showErrorToast(R.string.no_internet_delete_account);
    }

    @Override
    public void showMakeCallError() {
        showErrorToast(R.string.no_internet_request_call);
    }

    @Override
    public void setCodeInputVisibility(boolean visible) {
        codeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void navigateToMailbox() {
        // Relaunches the splash screen in a fresh, cleared task with the logout action and the
        // deleted login.
        Intent intent = SplashScreenActivity.createIntent(getActivity());
        intent.putExtra("account_login", accountLogin);
        intent.setAction("ru.pelraro.mailapp.ACTION_LOGOUT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void hideCodeInput() {
        // Only shows the account-deleted message; the code layout is hidden separately through
        // setCodeInputVisibility.
        Toast.makeText(requireActivity(), R.string.account_deleted, Toast.LENGTH_LONG).show();
    }

    private void finishActivity() {
        requireActivity().finish();
    }

    private void showErrorToast(@StringRes int errorRes) {
        // Errors go through the injected ErrorReporter styled as errors, unlike the plain Toasts
        // used elsewhere in this class.
        errorReporter.createBuilder()
                .withMessage(errorRes)
                .asError()
                .show();
    }

    private void onRequestCallClick(View view) {
        viewModel.requestMakeCall(accountLogin);
    }

    private InputMethodManager getInputMethodManager() {
        return (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void onNavigationClick(View view) {
        finishActivity();
    }

    private void showDeleteDialog() {
        AlertResultReceiverDialog dialog = AlertResultReceiverDialog.newInstanceWithText(getString(R.string.delete_account),
                getString(R.string.delete_account_message, accountLogin));
        // Targeting this fragment with DELETE_DIALOG routes the dialog result to onRequestResult.
        dialog.setTargetFragmentWithCode(DeleteAccountFragment.this, RequestCode.DELETE_DIALOG);
        dialog.show(getParentFragmentManager(), "delete_dialog");
    }

    private void showKeyboard() {
        getInputMethodManager().showSoftInput(codeInput, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Every change, including clearing the field, submits the whole current text, so the view
     * model decides when a code is complete.
     */
    private final TextWatcher codeTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            viewModel.submitConfirmCode(accountLogin, s.toString());

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
}
