/*
 * Shows the first-run agreement dialog; its arguments decide whether a license-accept checkbox and
 * a newsletter opt-in section are visible. onViewCreated builds the view in a fixed order: the
 * title, then the agreement text with clickable terms and policy links, then the buttons and
 * optional sections, then the layout fixes. Accept needs a checked license box only when that box
 * is on screen. Acceptance records the agreement, trims stored data, passes the newsletter choice
 * on, dismisses, logs analytics and hands over to the consent manager. Cancel closes the activity
 * and the activities below it in its task.
 */
package ru.pelraro.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.consent.ConsentManager;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.ReceiveNewslettersEvaluator;
import ru.pelraro.util.BuildVariantHelper;
import ru.pelraro.util.LicenseAgreementManager;
import ru.pelraro.util.relocation.AccountRelocationManagerImpl;
import ru.pelraro.util.span.OpenUrlSpan;
import ru.pelraro.utils.Locator;

/**
 * Диалог с лицензионным соглашением на использование приложения.
 * <p/>
 * Диалог не должен закрыться пока не будет принято положительное или отрицательное решение
 * пользователя.
 */
@AndroidEntryPoint
public class InitialPrivacyAgreementDialog extends Hilt_InitialPrivacyAgreementDialog implements
        OpenUrlSpan.UrlSelectionListener {

    /**
     * Set by Hilt injection before the fragment is used; acceptLicense reads it.
     */
    @Inject
    ConsentManager consentManager;

    /**
     * Hint that onAcceptClick makes visible when Accept is pressed while the shown license box is
     * unchecked.
     */
    private TextView necessaryAcceptAgreementText;

    /**
     * Both links are resolved in setupAgreementText; onUrlSelected compares clicked URLs against
     * them to choose the analytics event.
     */
    private String privacyPolicyLink;
    private String userAgreementLink;
    private CheckBox licenseCheckBox;
    private CheckBox receiveNewslettersCheckBox;

    /**
     * Loaded in setupAgreementText and used there only for the two link URLs.
     */
    private Configuration configuration;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.privacy_agreement_dialog, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 keeps the default dialog theme and only drops the title bar.
        setStyle(STYLE_NO_TITLE, 0);
        // Back presses and outside taps cannot dismiss the dialog, so it closes only through
        // Accept or Cancel.
        setCancelable(false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        setupTitle(view);
        setupAgreementText(view);
        setupAcceptButton(view);
        setupCancelButton(view);
        // These two calls assign receiveNewslettersCheckBox and licenseCheckBox, which the click
        // handlers read; they run before any click can reach the buttons.
        setupNewsletters(view);
        setupLicenseCheckbox(view);
        fixMinimumWidth(view);
        removeBackgrounds(view);
    }

    private void setupLicenseCheckbox(View contentView) {
        View checkboxContainer = contentView.findViewById(R.id.license_checkbox_container);
        necessaryAcceptAgreementText = contentView.findViewById(R.id.necessary_accept_agreement_text);
        licenseCheckBox = contentView.findViewById(R.id.license_checkbox);

        // A missing argument reads as false, which hides the container.
        if (isLicenseCheckboxVisible()) {
            checkboxContainer.setVisibility(View.VISIBLE);
            TextView checkboxText = contentView.findViewById(R.id.license_checkbox_text);
            // Outside that build variant, the label keeps the text from the layout.
            if (BuildVariantHelper.isLicenseAgreeVariant()) {
                checkboxText.setText(R.string.license_agree);
            }
            // Tapping the label toggles the box, so the whole row acts as the checkbox.
            checkboxText.setOnClickListener(this::toggleLicenseCheckbox);
        } else {
            checkboxContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Formats the message template with the two titles and then places an OpenUrlSpan over the
     * first occurrence of each title. Both titles must appear in the formatted text, because
     * indexOf gives -1 otherwise. For example, "Accept %1$s and %2$s" with "Terms" and "Policy"
     * gives "Accept Terms and Policy", with spans over 7..12 and 17..23.
     */
    private void setupAgreementText(View contentView) {
        TextView agreementMessage = contentView.findViewById(com.vk.qr.R.id.message);
        String agreementTitle = getString(R.string.license_terms_of_use);
        String privacyTitle = getString(R.string.license_privacy_policy);
        String template = getString(R.string.initial_agreement_message);
        String formattedString = String.format(template, agreementTitle, privacyTitle);
        configuration = ConfigurationRepository.from(getContext()).getConfiguration();
        int agreementPos = formattedString.indexOf(agreementTitle);
        int privacyPolicyPos = formattedString.indexOf(privacyTitle);
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(formattedString);
        userAgreementLink = configuration.getLicenseAgreementConfig().getUserAgreementLink();
        privacyPolicyLink = configuration.getLicenseAgreementConfig().getPrivacyPolicyLink();
        // A null or empty configured link falls back to the link stored in string resources. The
        // same rule holds for the privacy link.
        if (TextUtils.isEmpty(userAgreementLink)) {
            userAgreementLink = getString(R.string.user_agreement_link);
        }
        if (TextUtils.isEmpty(privacyPolicyLink)) {
            privacyPolicyLink = getString(R.string.privacy_policy_link);
        }
        spannable.setSpan(new OpenUrlSpan(requireContext(), userAgreementLink, this),
                agreementPos, agreementPos + agreementTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new OpenUrlSpan(requireContext(), privacyPolicyLink, this),
                privacyPolicyPos, privacyPolicyPos + privacyTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        agreementMessage.setText(spannable);
        // Without LinkMovementMethod, taps on the spans would not reach OpenUrlSpan's click
        // handling.
        agreementMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupNewsletters(View contentView) {
        View receiveNewslettersContainer = contentView.findViewById(R.id.receive_newsletters_container);
        receiveNewslettersCheckBox = contentView.findViewById(R.id.receive_newsletters_checkbox);
        View title = contentView.findViewById(R.id.receive_newsletters_title);
        // When the section is hidden, the checkbox is still found and read on Accept, so its state
        // from the layout is what gets passed on.
        if (isNewslettersVisible()) {
            title.setVisibility(View.VISIBLE);
            receiveNewslettersContainer.setVisibility(View.VISIBLE);
            TextView checkboxText = contentView.findViewById(R.id.receive_newsletters_checkbox_text);
            checkboxText.setOnClickListener(this::toggleNewsletters);
        } else {
            title.setVisibility(View.GONE);
            receiveNewslettersContainer.setVisibility(View.GONE);
        }
    }

    private void setupTitle(View contentView) {
        TextView titleTextView = contentView.findViewById(com.vk.qr.R.id.title);
        titleTextView.setText(R.string.license_agreement_title);
    }

    private void onAcceptClick(View v) {
        final boolean receiveNewsletters = receiveNewslettersCheckBox.isChecked();

        // isShown is false when the checkbox or any ancestor is not visible, so a hidden license
        // container lets acceptance go through unchecked.
        if (licenseCheckBox.isShown()) {
            if (licenseCheckBox.isChecked()) {
                acceptLicense(receiveNewsletters);
            } else {
                necessaryAcceptAgreementText.setVisibility(View.VISIBLE);
            }
        } else {
            acceptLicense(receiveNewsletters);
        }
    }

    /**
     * The only way the visibility arguments get set; isLicenseCheckboxVisible and
     * isNewslettersVisible use requireArguments, which throws IllegalStateException on an instance
     * without arguments.
     */
    public static InitialPrivacyAgreementDialog newInstance(boolean isVisibleReceiveNewsletters,
                                                            boolean isVisibleAcceptCheckbox) {
        Bundle extras = new Bundle();
        extras.putBoolean(EXTRA_IS_VISIBLE_RECEIVE_NEWSLETTERS, isVisibleReceiveNewsletters);
        extras.putBoolean(EXTRA_IS_VISIBLE_LICENSE_ACCEPT_CHECKBOX, isVisibleAcceptCheckbox);
        InitialPrivacyAgreementDialog licenseAgreementDialog = new InitialPrivacyAgreementDialog();
        licenseAgreementDialog.setArguments(extras);
        return licenseAgreementDialog;
    }

    private void acceptLicense(boolean receiveNewsletters) {
        // The context is captured before dismiss so that the analytics and relocation calls after
        // it still have one.
        Context context = requireContext();
        LicenseAgreementManager licenseAgreementManager =
                Locator.from(context).locate(LicenseAgreementManager.class);
        licenseAgreementManager.acceptLicenseAgreement();
        DataManager dataManager = CommonDataManager.getInstance(context);
        if (receiveNewslettersCheckBox.isShown()) {
            dataManager.resetSessions();
        }
        // The agreement date is read after acceptLicenseAgreement has run; stored data older than
        // that date is cleared.
        dataManager.clearOlderThan(licenseAgreementManager.getAgreementDate());
        // The newsletter checkbox value is what goes to setOfflineMode.
        dataManager.setOfflineMode(receiveNewsletters);
        dismiss();

        String flag = new ReceiveNewslettersEvaluator().toYesNo(receiveNewsletters);
        String relocationKey = AccountRelocationManagerImpl.create(context).getRelocationKey();
        MailAppDependencies.analytics(context).licenseAgreementAccept(flag, relocationKey);
        // The supplier passed along always yields Boolean false.
        consentManager.openConsentScreenIfNeeded("InitialPrivacyAgreementDialog",
                InitialPrivacyAgreementDialog::alwaysFalse);
    }

    private void toggleLicenseCheckbox(View v) {
        licenseCheckBox.toggle();
    }

    private void onCancelButtonClick(View v) {
        onCancelAgreement();
    }

    private void onCancelAgreement() {
        // Sessions are reset only when the newsletter section is on screen, the same condition
        // that acceptLicense uses.
        if (receiveNewslettersCheckBox.isShown()) {
            CommonDataManager.getInstance(requireContext()).resetSessions();
        }
        requireActivity().finishAffinity();
        MailAppDependencies.analytics(requireContext()).licenseAgreement(ANALYTICS_ACTION_CANCEL);
    }

    private void setupCancelButton(View contentView) {
        contentView.findViewById(R.id.cancel_btn).setOnClickListener(this::onCancelButtonClick);
    }

    private void setupAcceptButton(View contentView) {
        contentView.findViewById(R.id.accept_btn).setOnClickListener(this::onAcceptClick);
    }

    private boolean isLicenseCheckboxVisible() {
        return requireArguments().getBoolean(EXTRA_IS_VISIBLE_LICENSE_ACCEPT_CHECKBOX);
    }

    private boolean isNewslettersVisible() {
        return requireArguments().getBoolean(EXTRA_IS_VISIBLE_RECEIVE_NEWSLETTERS);
    }

    private void toggleNewsletters(View v) {
        receiveNewslettersCheckBox.toggle();
    }

    private void removeBackgrounds(@NonNull View contentView) {
        // Clears the window root's and the direct parent's backgrounds, so only the layout's own
        // background is drawn.
        contentView.getRootView().setBackground(null);
        ((ViewGroup) contentView.getParent()).setBackground(null);
    }

    /**
     * If the layout's minimum width is wider than the screen, the minimum is dropped to 0 so the
     * dialog can shrink. For example, a minimum of 800 px on a 720 px wide screen becomes 0, while
     * 600 px stays.
     */
    private void fixMinimumWidth(View contentView) {
        int minimumWidth = contentView.getMinimumWidth();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        if (minimumWidth > screenWidth) {
            contentView.setMinimumWidth(0);
        }
    }

    @Override
    public void onUrlSelected(@NonNull String url) {
        // URLs are matched with equals; if both links are the same string, only the policy click
        // is logged, and any other URL logs nothing.
        if (url.equals(privacyPolicyLink)) {
            logPolicyClick();
        } else if (url.equals(userAgreementLink)) {
            logTermsClick();
        }
    }

    private void logTermsClick() {
        MailAppDependencies.analytics(requireContext()).licenseAgreement("terms");
    }

    private void logPolicyClick() {
        MailAppDependencies.analytics(requireContext()).licenseAgreement("policy");
    }

    private static Boolean alwaysFalse() {
        return false;
    }

    /**
     * Argument keys written by newInstance and read by the two visibility getters.
     */
    private static final String EXTRA_IS_VISIBLE_RECEIVE_NEWSLETTERS = "is_visible_receive_newsletters";
    private static final String EXTRA_IS_VISIBLE_LICENSE_ACCEPT_CHECKBOX = "is_visible_accept_checkbox";
    private static final String ANALYTICS_ACTION_CANCEL = "Cancel";
}
