/*
 * Shows a dialog that cannot be cancelled, telling the user that the terms and privacy policy
 * changed, and records acceptance once the accept button's checks pass. onCreate resolves the
 * agreement URLs and the relocation manager. onViewCreated then builds the title, message, summary
 * link, buttons, checkboxes and newsletter row from the fragment arguments and the remote
 * configuration. Accepting dispatches a SetupPrivacyAgreementEvent. When the newsletter checkbox
 * is shown, it also dispatches a second event that sends the newsletter choice for each profile.
 * Taps on links inside the texts reach onUrlSelected, which only reports them to analytics.
 */
package ru.pelraro.ui.dialogs;

import java.util.List;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.fly.app.mail.R;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.EmptyCallHandler;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.ReceiveNewslettersEvaluator;
import ru.pelraro.util.BuildVariantHelper;
import ru.pelraro.util.LicenseAgreementManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.relocation.AccountRelocationManager;
import ru.pelraro.util.relocation.AccountRelocationManagerImpl;
import ru.pelraro.util.span.OpenUrlSpan;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "PrivacyAgreementChangedDialog")
public class PrivacyAgreementChangedDialog extends AbstractAccessDialogFragment implements OpenUrlSpan.UrlSelectionListener {

    /**
     * Argument keys written by newInstance and read back by isReceiveNewslettersVisible and
     * isAcceptCheckboxVisible.
     */
    private static final String EXTRA_IS_VISIBLE_RECEIVE_NEWSLETTERS_CHECKBOX = "is_visible_receive_newsletters";
    private static final String EXTRA_IS_VISIBLE_ACCEPT_CHECKBOX = "is_visible_accept_checkbox";

    private static final Log logger = Log.getLog(PrivacyAgreementChangedDialog.class);

    private CheckBox receiveNewslettersCheckbox;
    private CheckBox licenseCheckbox;
    private TextView necessaryAcceptAgreementText;
    private View licenseCheckboxContainer;
    private LinearLayout personalDataCheckboxContainer;
    private CheckBox personalDataCheckbox;

    /**
     * Filled by loadLicenseLinks from the configuration, with a string-resource fallback; used
     * both as span targets and to classify taps in onUrlSelected.
     */
    private String userAgreementUrl;
    private String privacyPolicyUrl;
    /**
     * Created in onCreate, so isPersonalDataRequired must not be called before onCreate has run.
     */
    private AccountRelocationManager accountRelocationManager;

    /**
     * Background event dispatched through the accessor component on accept; the dialog gets
     * nothing back from it.
     */
    private static class SetupPrivacyAgreementEvent extends FragmentAccessEvent<PrivacyAgreementChangedDialog, EmptyCallHandler> {

        private static final long serialVersionUID = -4012242893933452234L;
        /**
         * Yes/no text from ReceiveNewslettersEvaluator; it only goes to the analytics call.
         */
        private final String mIsContact;

        SetupPrivacyAgreementEvent(PrivacyAgreementChangedDialog parent, String isContact) {
            super(parent);
            mIsContact = isContact;
        }

        @Override
        public void access(AccessCallBackHolder callBackHolder) throws AccessibilityException {
            LicenseAgreementManager licenseAgreementManager = Locator.from(getAppContextOrThrow()).locate(LicenseAgreementManager.class);
            // Acceptance is recorded first, then the agreement date is read and passed to
            // clearOlderThan as the cutoff.
            licenseAgreementManager.acceptLicenseAgreement();
            CommonDataManager commonDataManager = getDataManagerOrThrow();
            commonDataManager.clearOlderThan(licenseAgreementManager.getAgreementDate());
            List<MailboxProfile> profiles = commonDataManager.listProfiles();
            // Only authorized profiles get their context set active again; the rest are just
            // logged and left untouched.
            for (MailboxProfile profile : profiles) {
                if (commonDataManager.isProfileAuthorized(profile)) {
                    commonDataManager.setContextActive(new BaseMailboxContext(profile), true);
                } else {
                    String login = profile.getLogin();
                    logger.w("Profile with login = " + login + " is invalid or not supported receive newsletters feature");
                }
            }

            // The nested class is static and cannot reach the dialog's field, so it builds its own
            // relocation manager from the data manager's application context.
            AccountRelocationManager accountRelocationManager = AccountRelocationManagerImpl.create(commonDataManager.getApplicationContext());
            String relocationKey = accountRelocationManager.getRelocationKey();
            MailAppDependencies.analytics(getAppContextOrThrow()).licenseAgreementAccept(mIsContact, relocationKey);
            onEventComplete();
        }

        @NonNull
        @Override
        protected EmptyCallHandler getCallHandler(@NonNull PrivacyAgreementChangedDialog target) {
            return new EmptyCallHandler();
        }
    }

    /**
     * Sends the newsletter choice for each profile that isProfileLocked reports true for; other
     * profiles are logged and skipped.
     */
    private static class ReceiveNewslettersAccessEvent extends FragmentAccessEvent<PrivacyAgreementChangedDialog, EmptyCallHandler> {

        private static final long serialVersionUID = 9067295857469948043L;
        private final boolean mIsAcceptReceiveNewsletter;

        ReceiveNewslettersAccessEvent(PrivacyAgreementChangedDialog parent, boolean isAcceptReceiveNewsletter) {
            super(parent);
            mIsAcceptReceiveNewsletter = isAcceptReceiveNewsletter;
        }

        @Override
        public void access(AccessCallBackHolder callBackHolder) throws AccessibilityException {
            CommonDataManager commonDataManager = getDataManagerOrThrow();
            List<MailboxProfile> profiles = commonDataManager.listProfiles();
            for (MailboxProfile profile : profiles) {
                String login = profile.getLogin();
                if (commonDataManager.isProfileLocked(profile)) {
                    // The request is given the callback holder and a lambda; the lambda receives
                    // the Call and passes it to agreeReceiveNewsletters, which attaches the
                    // success listener.
                    commonDataManager.getPersonalDataManager().setAgreeReceiveNewslettersForAccount(callBackHolder, login, mIsAcceptReceiveNewsletter, call -> {
                        agreeReceiveNewsletters(commonDataManager, login, call);
                    });
                } else {
                    logger.w("Profile with login = " + login + " is invalid or not supported receive newsletters feature");
                }
            }
            // Runs once requests have been issued for every matching profile.
            onEventComplete();
        }

        @NonNull
        @Override
        protected EmptyCallHandler getCallHandler(@NonNull PrivacyAgreementChangedDialog target) {
            return new EmptyCallHandler();
        }

        /**
         * On success, sync is set to the user's choice and the account is enabled, so a choice of
         * false gives sync off and account on; onError leaves both flags as they were.
         */
        private void agreeReceiveNewsletters(CommonDataManager commonDataManager, String login, DataManager.Call<DataManager.AgreeReceiveNewslettersListener> call) {
            call.call(new DataManager.AgreeReceiveNewslettersListener() {
                @Override
                public void onSuccess() {
                    commonDataManager.setSyncEnabled(login, mIsAcceptReceiveNewsletter);
                    commonDataManager.setAccountEnabled(login, true);
                }

                @Override
                public void onError() {
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; all wiring happens in onViewCreated.
        return inflater.inflate(R.layout.privacy_agreement_dialog, container, false);
    }

    /**
     * All five views are looked up whatever their visibility, because onAcceptClicked reads
     * licenseCheckbox, personalDataCheckbox and necessaryAcceptAgreementText even when they are
     * hidden.
     */
    private void setupCheckboxes(View view) {
        licenseCheckboxContainer = view.findViewById(R.id.license_checkbox_container);
        personalDataCheckboxContainer = view.findViewById(R.id.personal_data_checkbox_container);
        necessaryAcceptAgreementText = view.findViewById(R.id.necessary_accept_agreement_text);
        licenseCheckbox = view.findViewById(R.id.license_checkbox);
        personalDataCheckbox = view.findViewById(R.id.personal_data_checkbox);
        // Personal-data visibility is only decided in this branch; when the accept checkboxes are
        // off, hiding the license container is all that happens.
        if (isAcceptCheckboxVisible()) {
            licenseCheckboxContainer.setVisibility(View.VISIBLE);
            TextView licenseText = view.findViewById(R.id.license_checkbox_text);
            if (BuildVariantHelper.useLicenseAgreeText()) {
                licenseText.setText(R.string.license_agree);
            }
            // Tapping the label text toggles the checkbox just like tapping the box.
            licenseText.setOnClickListener(this::toggleLicenseCheckbox);

            // Links are added after the optional text replacement above, so the link phrases are
            // searched in the text actually shown.
            if (BuildVariantHelper.useLicenseTextLinks()) {
                setupLinksInLicenseText(licenseText);
            }
            TextView personalDataCheckboxText = view.findViewById(R.id.personal_data_checkbox_text);
            personalDataCheckboxText.setOnClickListener(this::togglePersonalDataCheckbox);
            if (isPersonalDataRequired()) {
                personalDataCheckboxContainer.setVisibility(View.VISIBLE);
            } else {
                personalDataCheckboxContainer.setVisibility(View.GONE);
            }
        } else {
            licenseCheckboxContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Formats the message with the terms, policy and accept strings, then uses indexOf to find the
     * first occurrence of each inserted phrase and turns that range into a link.
     */
    private void setupLicenseMessage(View view) {
        Context applicationContext = requireContext().getApplicationContext();
        TextView message = view.findViewById(com.vk.qr.R.id.message);
        String user_terms = getString(R.string.license_terms);
        String privacyPolicyText = getString(R.string.license_privacy_policy);
        String licenseMessage = String.format(getString(R.string.license_changes_message), user_terms, privacyPolicyText, getString(R.string.license_accept));
        int startPaiUserTerms = licenseMessage.indexOf(user_terms);
        int startPaiPrivacyPolicy = licenseMessage.indexOf(privacyPolicyText);

        Spannable spannable = Spannable.Factory.getInstance().newSpannable(licenseMessage);
        // The dialog itself is the listener, so taps on these links only reach onUrlSelected. For
        // example, if the message were "See Terms here" with user_terms "Terms", the span would
        // cover characters 4 to 9.
        spannable.setSpan(new OpenUrlSpan(applicationContext, userAgreementUrl, PrivacyAgreementChangedDialog.this), startPaiUserTerms, startPaiUserTerms + user_terms.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new OpenUrlSpan(applicationContext, privacyPolicyUrl, PrivacyAgreementChangedDialog.this), startPaiPrivacyPolicy, startPaiPrivacyPolicy + privacyPolicyText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        message.setText(spannable);
        // LinkMovementMethod makes the TextView route taps to the link spans set above; without it
        // the links would not react.
        message.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * In personal-data mode a plain message without links is shown; otherwise the linked license
     * message is shown.
     */
    private void setupMessage(View view) {
        if (isPersonalDataRequired()) {
            setupNewMessage(view);
        } else {
            setupLicenseMessage(view);
        }
    }

    /**
     * The checkbox field is assigned even when the row is hidden, because acceptAndDismiss always
     * reads it.
     */
    private void setupNewsletters(View view) {
        View receiveNewslettersContainer = view.findViewById(R.id.receive_newsletters_container);
        receiveNewslettersCheckbox = receiveNewslettersContainer.findViewById(R.id.receive_newsletters_checkbox);
        View receiveNewslettersTitle = view.findViewById(R.id.receive_newsletters_title);
        if (isReceiveNewslettersVisible()) {
            // In personal-data mode the title above the newsletter checkbox is hidden and only the
            // checkbox row stays.
            if (isPersonalDataRequired()) {
                receiveNewslettersTitle.setVisibility(View.GONE);
            } else {
                receiveNewslettersTitle.setVisibility(View.VISIBLE);
            }
            receiveNewslettersContainer.setVisibility(View.VISIBLE);
            TextView receiveNewslettersText = receiveNewslettersContainer.findViewById(R.id.receive_newsletters_checkbox_text);
            receiveNewslettersText.setOnClickListener(this::toggleNewslettersCheckbox);
        } else {
            receiveNewslettersTitle.setVisibility(View.GONE);
            receiveNewslettersContainer.setVisibility(View.GONE);
        }
    }

    private void setupNewMessage(View view) {
        TextView message = view.findViewById(com.vk.qr.R.id.message);
        message.setText(getString(R.string.license_changes_message_new));
    }

    /**
     * Appends " " plus the "here" word to the summary and links only that last word. For example,
     * "Summary" and "here" give "Summary here", length 12, linked from 8 to 12.
     */
    private void setupLicenseSummary(View view) {
        TextView licenseSummary = view.findViewById(R.id.license_summary_message);
        String here = getString(R.string.license_here);
        String licenceSummaryDescription = getString(R.string.license_change_high_level_summary) + " " + here;
        Context applicationContext = requireContext().getApplicationContext();
        String changesHighLevelSummaryUrl = ConfigurationRepository.from(applicationContext).getConfiguration().getLicenseAgreementConfig().getChangesHighLevelSummaryUrl();
        // TextUtils.isEmpty is true for null too, so a missing or empty configured URL hides the
        // summary entirely.
        if (!TextUtils.isEmpty(changesHighLevelSummaryUrl)) {
            licenseSummary.setVisibility(View.VISIBLE);
            Spannable spannableLicenseSummary = Spannable.Factory.getInstance().newSpannable(licenceSummaryDescription);
            spannableLicenseSummary.setSpan(new OpenUrlSpan(applicationContext, changesHighLevelSummaryUrl, PrivacyAgreementChangedDialog.this), licenceSummaryDescription.length() - here.length(), licenceSummaryDescription.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            licenseSummary.setText(spannableLicenseSummary);
            licenseSummary.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            licenseSummary.setVisibility(View.GONE);
        }
    }

    private void setupTitle(View view) {
        TextView title = view.findViewById(com.vk.qr.R.id.title);
        title.setText(R.string.terms_and_privacy_policies_update);
    }

    /**
     * isShown is true only if the checkbox and all its ancestors are visible, so when the license
     * container is GONE the accept goes straight through. Otherwise the license box must be
     * checked, and the personal-data box too unless personal data is not required; any other case
     * reveals the warning text.
     */
    private void onAcceptClicked(View view) {
        if (licenseCheckbox.isShown()) {
            if (licenseCheckbox.isChecked() && (personalDataCheckbox.isChecked() || !isPersonalDataRequired())) {
                acceptAndDismiss();
            } else {
                necessaryAcceptAgreementText.setVisibility(View.VISIBLE);
                licenseCheckboxContainer.requestLayout();
            }
        } else {
            acceptAndDismiss();
        }
    }

    /**
     * Tapping the terms link also flips the license checkbox, then reports the tap to analytics;
     * the privacy link below does the same.
     */
    private void onTermsLinkClicked(String url) {
        licenseCheckbox.toggle();
        onUrlSelected(url);
    }

    private void onPrivacyLinkClicked(String url) {
        licenseCheckbox.toggle();
        onUrlSelected(url);
    }

    /**
     * Settings travel in the arguments bundle so they survive the fragment being recreated.
     */
    public static PrivacyAgreementChangedDialog newInstance(boolean isShowReceiveNewslettersCheckbox, boolean isVisibleAcceptCheckboxes) {
        final Bundle args = new Bundle();
        args.putBoolean(EXTRA_IS_VISIBLE_RECEIVE_NEWSLETTERS_CHECKBOX, isShowReceiveNewslettersCheckbox);
        args.putBoolean(EXTRA_IS_VISIBLE_ACCEPT_CHECKBOX, isVisibleAcceptCheckboxes);
        PrivacyAgreementChangedDialog fragment = new PrivacyAgreementChangedDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The agreement event is dispatched first. Only when the newsletter checkbox is visible are
     * sessions reset and the newsletter event dispatched with its checked state; the yes/no value
     * uses the checkbox state even when it is hidden.
     */
    private void acceptAndDismiss() {
        String isContact = new ReceiveNewslettersEvaluator().toYesNo(receiveNewslettersCheckbox.isChecked());
        getAccessorComponent().dispatchEvent(new SetupPrivacyAgreementEvent(this, isContact));
        if (receiveNewslettersCheckbox.isShown()) {
            CommonDataManager.getInstance(requireContext()).resetSessions();
            getAccessorComponent().dispatchEvent(new ReceiveNewslettersAccessEvent(this, receiveNewslettersCheckbox.isChecked()));
        }
        dismiss();
        MailAppDependencies.analytics(getContext()).licenseAgreementPrompt("Accept");
    }

    /**
     * Unlike setupLicenseMessage, these spans call lambdas, so a link tap here also toggles the
     * license checkbox before reporting analytics.
     */
    private void setupLinksInLicenseText(TextView licenseText) {
        String textString = licenseText.getText().toString();
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(textString);
        Context context = requireContext().getApplicationContext();
        String termOfUseSpan = context.getString(R.string.use_terms_text_link);
        String privacyPolicySpan = context.getString(R.string.privacy_policy_text_link);
        int startPaiUserTerms = textString.indexOf(termOfUseSpan);
        int startPaiPrivacyPolicy = textString.indexOf(privacyPolicySpan);
        spannable.setSpan(new OpenUrlSpan(context, userAgreementUrl, url -> onTermsLinkClicked(url)), startPaiUserTerms, startPaiUserTerms + termOfUseSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new OpenUrlSpan(context, privacyPolicyUrl, url -> onPrivacyLinkClicked(url)), startPaiPrivacyPolicy, startPaiPrivacyPolicy + privacyPolicySpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        licenseText.setText(spannable);
        licenseText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The configured URLs win; each falls back to its string resource when null or empty.
     */
    private void loadLicenseLinks() {
        Context applicationContext = requireContext().getApplicationContext();
        Configuration.LicenseAgreementConfig licenseAgreementConfig = ConfigurationRepository.from(applicationContext).getConfiguration().getLicenseAgreementConfig();
        userAgreementUrl = licenseAgreementConfig.getTermsOfUseUrl();
        privacyPolicyUrl = licenseAgreementConfig.getPrivacyPolicyUrl();
        if (TextUtils.isEmpty(userAgreementUrl)) {
            userAgreementUrl = getString(R.string.user_agreement_link);
        }
        if (TextUtils.isEmpty(privacyPolicyUrl)) {
            privacyPolicyUrl = getString(R.string.privacy_policy_link);
        }
    }

    /**
     * Clears the background of both the root view and the view's direct parent; the parent is
     * assumed non-null, since the view is attached by the time onViewCreated runs.
     */
    private void clearBackgrounds(@NonNull View view) {
        view.getRootView().setBackground(null);
        //noinspection ConstantConditions
        ((ViewGroup) view.getParent()).setBackground(null);
    }

    /**
     * True only when the configuration asks for the relocation message and relocation is not yet
     * done; it is re-read on every call, so its value can change while the dialog is open.
     */
    private boolean isPersonalDataRequired() {
        Context applicationContext = requireContext().getApplicationContext();
        ConfigurationRepository configurationRepository = ConfigurationRepository.from(applicationContext);
        return configurationRepository.getConfiguration().getLicenseAgreementConfig().isShouldShowRelocationMessage() && !accountRelocationManager.isRelocationDone();
    }

    /**
     * A minimum width larger than the screen is dropped to 0, so a 1200 px minimum on a 1080 px
     * wide screen becomes 0; smaller minimums are kept.
     */
    private void limitMinimumWidth(View view) {
        if (view.getMinimumWidth() > getResources().getDisplayMetrics().widthPixels) {
            view.setMinimumWidth(0);
        }
    }

    /**
     * Checks the terms URL, then the policy URL, then the summary URL, and the first match decides
     * the label; any other URL is not reported.
     */
    @Override
    public void onUrlSelected(@NonNull String url) {
        ConfigurationRepository cr = ConfigurationRepository.from(getContext());
        Configuration configuration = cr.getConfiguration();
        if (url.equals(userAgreementUrl)) {
            MailAppDependencies.analytics(getContext()).licenseAgreementPrompt("terms");
        } else if (url.equals(privacyPolicyUrl)) {
            MailAppDependencies.analytics(getContext()).licenseAgreementPrompt("policy");
        } else if (url.equals(configuration.getLicenseAgreementConfig().getChangesHighLevelSummaryUrl())) {
            MailAppDependencies.analytics(getContext()).licenseAgreementPrompt("here");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // Not cancelable and with no cancel button, so the accept path is the only thing in this
        // class that dismisses the dialog.
        setCancelable(false);
        Context applicationContext = requireContext().getApplicationContext();
        accountRelocationManager = AccountRelocationManagerImpl.create(applicationContext);
        // The URLs must be loaded here, before onViewCreated builds the spans that point at them.
        loadLicenseLinks();
    }

    /**
     * All click handlers depend on fields set by setupCheckboxes and setupNewsletters; both run in
     * this same call, before any click can arrive.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        setupTitle(view);
        setupMessage(view);
        setupLicenseSummary(view);
        setupAcceptButton(view);
        hideCancelButton(view);
        setupCheckboxes(view);
        setupNewsletters(view);
        limitMinimumWidth(view);
        clearBackgrounds(view);
    }

    private void hideCancelButton(View view) {
        View cancel = view.findViewById(R.id.cancel_btn);
        cancel.setVisibility(View.GONE);
    }

    private void setupAcceptButton(View view) {
        View btnAccept = view.findViewById(R.id.accept_btn);
        btnAccept.setOnClickListener(this::onAcceptClicked);
    }

    /**
     * requireArguments throws if there are no arguments, so the dialog must be created through
     * newInstance.
     */
    private boolean isAcceptCheckboxVisible() {
        Bundle arguments = requireArguments();
        return arguments.getBoolean(EXTRA_IS_VISIBLE_ACCEPT_CHECKBOX);
    }

    private boolean isReceiveNewslettersVisible() {
        Bundle arguments = requireArguments();
        return arguments.getBoolean(EXTRA_IS_VISIBLE_RECEIVE_NEWSLETTERS_CHECKBOX);
    }

    /**
     * Relies on the dialog having been added under the "privacy_agreement_changed" tag; if it was
     * added under any other tag, this returns false.
     */
    public static boolean isShown(@NotNull FragmentManager fragmentManager) {
        return (fragmentManager.findFragmentByTag("privacy_agreement_changed")) != null;
    }

    private void toggleLicenseCheckbox(View clickedView) {
        licenseCheckbox.toggle();
    }

    private void togglePersonalDataCheckbox(View clickedView) {
        personalDataCheckbox.toggle();
    }

    private void toggleNewslettersCheckbox(View clickedView) {
        receiveNewslettersCheckbox.toggle();
    }
}
