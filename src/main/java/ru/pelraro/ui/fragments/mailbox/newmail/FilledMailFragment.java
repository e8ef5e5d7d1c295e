/*
 * Prefills the compose screen from an existing message. readArguments takes the header info and
 * content types from the arguments and asks the view model to load the message. showMailContent
 * then stores the result, marks the message read if it is new, and populateFields fills the
 * recipients, subject and signed body. For reply-all to a message sent from the current login, To
 * and Cc are rebuilt from the loaded content. The body is saved either in the state bundle or,
 * past a size threshold, in bundle storage, and comes back through onStart and showBody.
 * Subclasses shape the values through prepareBody, prepareSubject, getToAddresses and
 * getCcAddresses, and supply isSendEnabled.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.entities.Alias;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.EditOperationContextImpl;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.logic.content.MailAttacheEntryVirtual;
import ru.pelraro.logic.content.UploadType;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.march.viewmodel.ViewModelObtainerKt;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.dialogs.ProgressDialogFragment;
import ru.pelraro.ui.dialogs.SimpleProgressDialog;
import ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage.BundleLoadData;
import ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage.LoadState;
import ru.pelraro.ui.fragments.mailbox.newmail.filled.FilledMailViewModel;
import ru.pelraro.ui.utils.AccessibilityUtils;
import ru.pelraro.ui.writemail.FilledMailActivity;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.ArrayUtils;
import ru.pelraro.utils.rfc822.Rfc822Token;
import ru.pelraro.utils.rfc822.Rfc822Tokenizer;

@LogConfig(logTag = "FilledMailFragment")
@AndroidEntryPoint
abstract public class FilledMailFragment extends Hilt_FilledMailFragment implements FilledMailViewModel.View, NewMailHeaderView.CcBccVisibilityListener {
    private static final Log LOG = Log.getLog(FilledMailFragment.class);
    @Nullable
    private HeaderInfo headerInfo;
    @Nullable
    protected MailMessageContent content;
    /**
     * Recipient and text values read from content by readMailContent; bccRecipients is only read
     * in this class.
     */
    protected Rfc822Token[] toRecipients;
    protected Rfc822Token[] ccRecipients;
    protected Rfc822Token[] bccRecipients;
    protected String subject;
    protected String bodyText;
    /**
     * True when the last state save put the body into bundle storage instead of the bundle;
     * onStart uses it to request the body back.
     */
    private boolean bodySavedInFile;
    /**
     * Non-null when the view is rebuilt from saved state; populateFields then leaves the fields
     * alone so restored user edits survive.
     */
    private Bundle savedState;
    private View retryBlock;
    private View unableToLoadMessageView;
    private View retryButton;
    /**
     * Parsed from the arguments and kept so the retry listener can reload with the same types.
     */
    private SelectMailContent.ContentType[] contentTypes = new SelectMailContent.ContentType[0];
    private FilledMailViewModel viewModel;
    /**
     * Shows the body again and repeats the load with the stored content types.
     */
    private final View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            bodyField.setVisibility(View.VISIBLE);
            loadFilledContent(contentTypes);
        }
    };

    /**
     * Clears the file flag so a later onStart does not fetch a stale body from storage.
     */
    private void saveBodyToBundle(Bundle outState, String body) {
        outState.putString("body", body);
        outState.putBoolean("body_saved_in_file", false);
        bodySavedInFile = false;
    }

    /**
     * Selects the sender entry that matches the source message's To header, resolved through
     * resolveSenderAlias. Returns true only when a matching spinner position was found and
     * selected.
     */
    private boolean selectRecipientFromArguments() {
        Bundle args = getArguments();
        if (args != null && fromView != null) {
            NewMailParameters newMailParameters = getParameters(args);
            if (newMailParameters != null) {
                HeaderInfo headerInfo = newMailParameters.getHeaderInfo();
                if (headerInfo != null && !TextUtils.isEmpty(headerInfo.getTo())) {
                    String toAddresses = resolveSenderAlias(headerInfo.getTo(), getLogin5(), aliases);
                    int index = senderSpinner.findPosition(toAddresses);
                    if (index != -1) {
                        fromView.setSelection(index);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Inverse of serializeContentTypes; valueOf throws IllegalArgumentException for a name that is
     * not a constant.
     */
    private static SelectMailContent.ContentType[] parseContentTypes(String[] contentTypes) {
        int size = contentTypes.length;
        SelectMailContent.ContentType[] result = new SelectMailContent.ContentType[size];
        for (int i = 0; i < size; i++) {
            result[i] = SelectMailContent.ContentType.valueOf(contentTypes[i]);
        }
        return result;
    }

    @Nullable
    NewMailParameters getParameters(Bundle args) {
        return (NewMailParameters) args.getSerializable("extra_new_mail_params");
    }

    /**
     * Stores enum constant names so the types fit in a string array in the arguments bundle.
     */
    private static String[] serializeContentTypes(SelectMailContent.ContentType[] contentTypes) {
        int size = contentTypes.length;
        String[] result = new String[size];
        for (int i = 0; i < size; i++) {
            result[i] = contentTypes[i].name();
        }
        return result;
    }

    /**
     * Cancel results from the loading dialog go to onCancelLoadingResult.
     */
    private void registerCancelListener() {
        getParentFragmentManager().setFragmentResultListener(RequestCode.CANCEL_LOADING.toString(), this,  this::onCancelLoadingResult);
    }

    /**
     * The builder's toString returns plain text, so any spans from the signature are dropped.
     */
    public static String appendSignature(Context context, String body, String login) {
        SpannableStringBuilder mailSpannable = new SpannableStringBuilder(body);
        mailSpannable.append(NewMailFragment.buildSignature(context, login));
        return mailSpannable.toString();
    }

    /**
     * Puts the parameters, the serialized content types and the opening route into the bundle,
     * then passes the finished bundle to analytics.
     */
    protected static Bundle createArguments(NewMailParameters newMailParameters,
                                            @NonNull WayToOpenNewEmail wayToOpenNewEmail,
                                            MailAppAnalytics analytics,
                                            SelectMailContent.ContentType... contentTypes) {
        Bundle bundle = new Bundle(2);
        bundle.putSerializable("extra_new_mail_params", newMailParameters);
        LOG.d("Create args for fragment: new mail params is " +
                (newMailParameters == null ? "null" : "not null"));
        bundle.putStringArray("extra_content_type_params", serializeContentTypes(contentTypes));
        NewMailFragment.putOpenedFrom(bundle, wayToOpenNewEmail);
        analytics.newMailBundleAnalyze(bundle, false, newMailParameters);
        return bundle;
    }

    /**
     * Removes only the first token whose address matches exactly; the break also ends iteration
     * right after the removal. Example: [a, b, a] without a gives [b, a].
     */
    private static Rfc822Token[] removeAddress(Rfc822Token[] tokens, String address) {
        List<Rfc822Token> result = new ArrayList<>(Arrays.asList(tokens));
        for (Rfc822Token token : result) {
            if (token.getAddress().equals(address)) {
                result.remove(token);
                break;
            }
        }
        return result.toArray(new Rfc822Token[result.size()]);
    }

    /**
     * Returns a one-element array holding the login's token, looking first in To, then Cc, then
     * From.
     */
    private static Rfc822Token[] pickToken(Rfc822Token[] fromFull, Rfc822Token[] to, Rfc822Token[] cc, String login) {
        return new Rfc822Token[]{containsAddress(to, login) ? to[indexOfAddress(to, login)]
                : containsAddress(cc, login) ? cc[indexOfAddress(cc, login)]
                : fromFull[indexOfAddress(fromFull, login)]};
    }

    /**
     * Finds the dialog by the tag used in showLoading; dismissAllowingStateLoss lets this run
     * after state has been saved.
     */
    private void dismissLoadingDialog() {
        ProgressDialogFragment progressDialog = (ProgressDialogFragment) getFragmentManager().findFragmentByTag("loading_progress_dialog");
        if (progressDialog != null && progressDialog.isDialogShowing()) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Uses substring matching in this order: the login itself, then an alias owned by that login,
     * then a boss address, and finally the login. Example: "Ann <a@x>, me@y" with login me@y gives
     * me@y.
     */
    private String resolveSenderAlias(@NonNull String fullAddresses,
                                      @NonNull String defaultAddress,
                                      @NonNull List<Alias> aliases) {
        if (fullAddresses.contains(defaultAddress)) {
            return defaultAddress;
        }
        for (Alias alias : aliases) {
            if (fullAddresses.contains(alias.alias) && alias.account
                    .equals(defaultAddress)) {
                return alias.alias;
            }
        }
        for (String bossMail : FolderGrantsManager.getBossEmailAddresses()) {
            if (fullAddresses.contains(bossMail)) {
                return bossMail;
            }
        }
        return defaultAddress;
    }

    /**
     * Leaves existing money attachments in place, so a repeated load does not replace them.
     */
    private void addMoneyAttachments(Collection<AttachMoney> list) {
        if (getAttachmentsEditor().getAttachMoneys2().isEmpty()) {
            getAttachmentsEditor().setAttachMoneys(list);
        }
    }

    /**
     * Exact, case-sensitive address match; returns -1 when absent.
     */
    private static int indexOfAddress(Rfc822Token[] tokens, String address) {
        for (int i = 0; i < tokens.length; i++) {
            if (tokens[i].getAddress().equals(address)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * In reply-all to the login's own message, joins the original To and Cc with the login
     * removed. Example: To "a, me", Cc "b, a", login me gives [a, b]. Otherwise it tokenizes
     * getCcAddresses.
     */
    private Rfc822Token[] buildCcRecipients() {
        boolean replyAll = getActivity().getIntent().getBooleanExtra("reply_all", false);
        boolean isOpenedFromDrafts = ((FilledMailActivity) getActivity()).isOpenedFromDrafts();
        if (replyAll && isSentFromCurrentAccount() && !isOpenedFromDrafts) {
            Rfc822Token[] to = Rfc822Tokenizer.tokenize(content.getTo());
            Rfc822Token[] cc = Rfc822Tokenizer.tokenize(content.getCC());
            String login = getLogin5();
            cc = removeAddress(cc, login);
            to = removeAddress(to, login);
            return mergeRecipients(to, cc);
        }
        return Rfc822Tokenizer.tokenize(getCcAddresses());
    }

    /**
     * In the same reply-all case, To becomes the single token for the login; otherwise it
     * tokenizes getToAddresses.
     */
    private Rfc822Token[] buildToRecipients() {
        boolean replyAll = getActivity().getIntent().getBooleanExtra("reply_all", false);
        boolean isOpenedFromDrafts = ((FilledMailActivity) getActivity()).isOpenedFromDrafts();
        if (replyAll && isSentFromCurrentAccount() && !isOpenedFromDrafts) {
            Rfc822Token[] fromFull = Rfc822Tokenizer.tokenize(content.getFromFull());
            Rfc822Token[] to = Rfc822Tokenizer.tokenize(content.getTo());
            Rfc822Token[] cc = Rfc822Tokenizer.tokenize(content.getCC());
            String login = getLogin5();
            return pickToken(fromFull, to, cc, login);
        }
        return Rfc822Tokenizer.tokenize(getToAddresses());
    }

    /**
     * Substring test against the From header.
     */
    private boolean isSentFromCurrentAccount() {
        String login = getLogin5();
        return content.getFrom().contains(login);
    }

    /**
     * Compares only addresses, position by position, ignoring display names; a reordered list
     * counts as changed.
     */
    private boolean sameRecipients(String oldRecipients, String newRecipients) {
        Rfc822Token[] newRecipientsTokens = Rfc822Tokenizer.tokenize(newRecipients);
        Rfc822Token[] oldRecipientsTokens = Rfc822Tokenizer.tokenize(oldRecipients);

        if (newRecipientsTokens.length != oldRecipientsTokens.length) {
            return false;
        }

        for (int i = 0; i < newRecipientsTokens.length; i++) {
            if (!newRecipientsTokens[i].getAddress().equals(oldRecipientsTokens[i].getAddress())) {
                return false;
            }
        }

        return true;
    }

    protected abstract boolean isSendEnabled();

    /**
     * The activity can be null when the fragment is detached, so finishing is skipped then.
     */
    private void onCancelLoadingResult(String requestKey, Bundle result) {
        if (requestKey.equals(RequestCode.CANCEL_LOADING.toString())) {
            Activity hostActivity = getActivity();
            if (hostActivity != null) {
                hostActivity.finish();
            }
        }
    }

    /**
     * Acts only for new messages, clearing the unread flag through the view model.
     */
    private void markAsRead() {
        if (headerInfo.isNew()) {
            EditorFactory.MailsEditorFactory editorFactory = new EditorFactory.MailsEditorFactory(headerInfo.getMailMessageId(),
                    new EditOperationContextImpl(headerInfo.isNewsletter()));
            viewModel.performMarkOperation(editorFactory, MarkOperation.UNREAD_UNSET);
        }
    }

    /**
     * Checks against the original recipients, not the growing result, so a duplicate inside
     * toMerge is added twice.
     */
    private static Rfc822Token[] mergeRecipients(Rfc822Token[] recipients, Rfc822Token[] toMerge) {
        List<Rfc822Token> result = new ArrayList<>(Arrays.asList(recipients));
        for (Rfc822Token token : toMerge) {
            if (!containsAddress(recipients, token.getAddress())) {
                result.add(token);
            }
        }
        return result.toArray(new Rfc822Token[result.size()]);
    }

    /**
     * Always creates a NewMailFragment that carries these arguments.
     */
    public static NewMailFragment newInstance(NewMailParameters newMailParameters,
                                         @NonNull WayToOpenNewEmail wayToOpenNewEmail,
                                         MailAppAnalytics analytics,
                                         SelectMailContent.ContentType... contentTypes) {
        NewMailFragment filledMailFragment = new NewMailFragment();
        Bundle args = createArguments(newMailParameters, wayToOpenNewEmail, analytics, contentTypes);
        filledMailFragment.setArguments(args);
        return filledMailFragment;
    }

    /**
     * Regular attachments, plus cloud ones when enabled, become the editor's initial entries
     * before money attachments are added; onAttachmentsChanged then refreshes the view.
     */
    protected void addAttachments() {
        List<MailAttacheEntry> attaches = buildAttachments(Attach.Disposition.ATTACHMENT);
        if (isCloudUploadEnabled()) {
            attaches.addAll(buildCloudAttachments());
        }
        getAttachmentsEditor().setInitialAttachEntries(attaches);
        addMoneyAttachments(content.getAttachMoney());
        onAttachmentsChanged();
    }

    /**
     * When cc/bcc are hidden, rebuilds the combined field from the cc tokens followed by the bcc
     * tokens; removing the old bubbles first prevents duplicates.
     */
    @Override
    public void onCcBccVisibilityChanged(boolean shown) {
        if (!shown && ccView != null && bccView != null) {
            ccBccView.removeBubbles();
            ArrayList<Rfc822Token> allRecipients = new ArrayList<Rfc822Token>();
            allRecipients.addAll(ccView.getRfc822Tokens());
            allRecipients.addAll(bccView.getRfc822Tokens());
            onAddressesLoaded(allRecipients.toArray(new Rfc822Token[allRecipients.size()]), ccBccView);
        }
    }

    /**
     * Hides every error and retry view before filling the fields.
     */
    @Override
    public void showMailContent(MailMessageContent mailContent) {
        bodyField.setVisibility(View.VISIBLE);
        retryBlock.setVisibility(View.GONE);
        unableToLoadMessageView.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        content = mailContent;
        markAsRead();
        populateFields();
    }

    /**
     * The sender list is refreshed only when the message has money attachments; otherwise it is
     * cleared.
     */
    protected void loadContent() {
        if (hasMoneyAttachments()) {
            updateSenderList();
        } else {
            clearSenderList();
        }
    }

    /**
     * The cancel listener is registered before the dialog is added so its result is not missed;
     * commitAllowingStateLoss allows showing it after a state save.
     */
    @Override
    public void showLoading() {
        SimpleProgressDialog progressDialog = SimpleProgressDialog.newInstanceWithTheme(R.style.TransparentDialog);
        registerCancelListener();
        getParentFragmentManager()
                .beginTransaction()
                .add(progressDialog, "loading_progress_dialog")
                .commitAllowingStateLoss();
    }

    /**
     * Uses the account name from the header info when it is non-empty, otherwise the superclass
     * login.
     */
    @Nullable
    @Override
    protected String getProfileLogin() {
        Bundle args = getArguments();
        if (args != null) {
            NewMailParameters parameters = (NewMailParameters) args.getSerializable("extra_new_mail_params");
            if (parameters != null) {
                HeaderInfo headerInfo = parameters.getHeaderInfo();
                if (headerInfo != null && !TextUtils.isEmpty(headerInfo.getAccountName())) {
                    return headerInfo.getAccountName();
                }
            }
        }

        return super.getProfileLogin();
    }

    /**
     * Compares each field with what populateFields would have set, applying the same prepare and
     * signature steps, so an untouched form reports unchanged.
     */
    @Override
    public boolean isContentUnchanged() {
        return content == null ||
                (sameRecipients(toView.getAddressesText(), getToAddresses()) && sameRecipients(ccView.getAddressesText(), getCcAddresses())
                        && subjectField.getText().toString().equals(prepareSubject(subject))
                        && bodyField.getText().toString().equals(withSignature(prepareBody(bodyText)))
                        && !getAttachmentsEditor().hasChanges());
    }

    /**
     * Falls back to selectRecipientFromArguments only when the superclass returns false; otherwise
     * returns false.
     */
    @Override
    protected boolean refreshSenderAccounts() {
        boolean accountListIsClear = !super.refreshSenderAccounts();
        if (accountListIsClear) {
            return selectRecipientFromArguments();
        }
        return false;
    }

    /**
     * Only String data is applied, and storage is reset afterwards so the body is not restored a
     * second time.
     */
    @Override
    public void showBody(@Nullable BundleLoadData bundleLoadData) {
        if (bundleLoadData != null && bundleLoadData.getData() instanceof String) {
            bodyText = (String) bundleLoadData.getData();
            bodyField.setText(bodyText, TextView.BufferType.SPANNABLE);
            getBundleStorageModel().resetBody();
        }
    }

    /**
     * Saved state is stored before super runs; the error views start hidden, and readArguments
     * comes last so the load begins only after every view is found.
     */
    @Override
    public View onCreateView2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        savedState = savedInstanceState;
        final View view = super.onCreateView2(inflater, container, savedInstanceState);
        retryBlock = view.findViewById(R.id.retry_block);
        unableToLoadMessageView = view.findViewById(R.id.unable_to_load_message);
        retryButton = view.findViewById(R.id.retry);
        unableToLoadMessageView.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        retryButton.setOnClickListener(retryClickListener);
        readArguments(savedInstanceState);
        return view;
    }

    /**
     * Each cloud stock item is marked with the CLOUD upload type.
     */
    @NonNull
    protected List<MailAttacheEntry> buildCloudAttachments() {
        List<MailAttacheEntry> attachments = new ArrayList<>();
        for (AttachCloudStock attach : content.getAttachmentsCloudStock()) {
            MailAttacheEntry entry = new MailAttacheEntryVirtual(attach);
            entry.setUploadType(UploadType.CLOUD);
            attachments.add(entry);
        }
        return attachments;
    }

    /**
     * Part and file ids are copied so each entry keeps its link to the part of the source message.
     */
    @NonNull
    protected List<MailAttacheEntry> buildAttachments(Attach.Disposition disposition) {
        List<MailAttacheEntry> attachments = new ArrayList<>();
        for (Attach attach : content.getAttachList(disposition)) {
            MailAttacheEntry entry = new MailAttacheEntryVirtual(attach);
            entry.setPartId(attach.getPartId());
            entry.setFileId(attach.getFileId());
            attachments.add(entry);
        }
        return attachments;
    }

    /**
     * Content is always read so that comparisons work, but the views are filled only on a fresh
     * start; the combined field gets the cc tokens followed by the bcc tokens.
     */
    protected void populateFields() {
        readMailContent();
        if (savedState == null) {
            onAddressesLoaded(toRecipients, toView);
            onAddressesLoaded(ccRecipients, ccView);
            onAddressesLoaded(bccRecipients, bccView);
            onAddressesLoaded(ArrayUtils.concatArrays(ccRecipients, bccRecipients), ccBccView);
            setSubject(subject);
            setBodyText(bodyText);
            focusFirstField();
        }
    }

    /**
     * loadContent runs after content is read because it depends on the message's attachments.
     */
    protected void readMailContent() {
        toRecipients = buildToRecipients();
        ccRecipients = buildCcRecipients();
        subject = content.getSubject();
        bodyText = content.getBodyPlain();
        loadContent();
    }

    /**
     * The retry button stays hidden here; showErrorWithMessage is the path that shows it.
     */
    @Override
    public void showNoMessageError() {
        hideKeyboard(this);
        bodyField.setVisibility(View.GONE);
        retryBlock.setVisibility(View.VISIBLE);
        unableToLoadMessageView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initHeaderFields(NewMailHeaderView view) {
        super.initHeaderFields(view);
        view.setCcBccVisibilityListener(this);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
        getActivity().invalidateOptionsMenu();
    }

    /**
     * The fragment itself is passed as the view model's view, which receives the show and hide
     * callbacks.
     */
    @Override
    public void onCreate(@Nullable Bundle onSave) {
        super.onCreate(onSave);
        viewModel = ViewModelObtainerKt.fragmentViewModelWithData(this, FilledMailViewModel.class,  this, getViewModelData());
    }

    /**
     * Send enablement comes from the subclass each time the menu is prepared.
     */
    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        final MenuItem sendMenuItem = menu.findItem(R.id.toolbar_action_send);
        sendMenuItem.setEnabled(isSendEnabled());
        // Descriptive title for accessibility services.
        if (AccessibilityUtils.hasEnabledAccessibilityServices(requireContext())) {
            sendMenuItem.setTitle(R.string.acs_send_email);
        }
    }

    /**
     * savedBundleBytes adds the body length on every save. With the feature on and a threshold of
     * 100000, two saves of 60000 reach 120000, so the second goes to storage, the field is emptied
     * and the flag is set.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        String body = bodyField.getText().toString();
        if (getBigBundleConfig().isEnabled()) {
            savedBundleBytes += body.length();
            if (savedBundleBytes > getBigBundleConfig().getBundleSizeThreshold()) {
                getBundleStorageModel().storeBody(new BundleLoadData(LoadState.SAVING, body), body.length());
                bodyField.setText("");
                outState.putBoolean("body_saved_in_file", true);
                bodySavedInFile = true;
            } else {
                saveBodyToBundle(outState, body);
            }
        } else {
            saveBodyToBundle(outState, body);
        }
        outState.putString("subject", subjectField.getText().toString());
        super.onSaveInstanceState(outState);
    }

    /**
     * Restoring runs only when the feature is on and the last save used storage.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getBigBundleConfig().isEnabled() && bodySavedInFile) {
            getBundleStorageModel().restoreBodyData();
        }
    }

    /**
     * The subject is always restored; the body comes from the bundle unless it went to storage
     * while the feature was on.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            subject = savedInstanceState.getString("subject", subject);
            bodySavedInFile = savedInstanceState.getBoolean("body_saved_in_file", false);
            if (!bodySavedInFile || !getBigBundleConfig().isEnabled()) {
                bodyText = savedInstanceState.getString("body", bodyText);
            }
        }
    }

    /**
     * Same screen as showNoMessageError, with the retry button also shown.
     */
    @Override
    public void showErrorWithMessage() {
        showNoMessageError();
        retryButton.setVisibility(View.VISIBLE);
    }

    /**
     * Content types are parsed before the null check so a retry still has them; without
     * parameters, nothing is loaded.
     */
    protected void readArguments(Bundle savedInstanceState) {
        Bundle args = getArguments();
        NewMailParameters newMailParameters =
                (NewMailParameters) args.getSerializable("extra_new_mail_params");
        contentTypes = parseContentTypes(getArguments().getStringArray("extra_content_type_params"));
        if (newMailParameters == null) {
            LOG.e("New mail params are null!");
            return;
        }
        headerInfo = newMailParameters.getHeaderInfo();
        loadFilledContent(contentTypes);
    }

    private static boolean containsAddress(Rfc822Token[] recipients, String addressToCheck) {
        return indexOfAddress(recipients, addressToCheck) != -1;
    }

    private void loadFilledContent(SelectMailContent.ContentType... contentTypes) {
        viewModel.loadMailMessage(headerInfo, contentTypes);
    }

    /**
     * The signature is appended on every call, so text passed in should not already contain it.
     */
    protected void setBodyText(String text) {
        bodyField.setText(withSignature(text), TextView.BufferType.SPANNABLE);
    }

    protected void focusFirstField() {
        toView.requestFocus();
    }

    protected void setSubject(String subject) {
        subjectField.setText(subject);
    }

    protected String withSignature(String body) {
        return appendSignature(getContext(), body, getLogin5());
    }

    protected String getCcAddresses() {
        return content.getCC();
    }

    protected String getToAddresses() {
        return content.getTo();
    }

    /**
     * Identity hook; isContentUnchanged applies it as well, so subclass changes keep the
     * comparison consistent.
     */
    protected String prepareBody(String body) {
        return body;
    }

    /**
     * Identity hook, applied in isContentUnchanged in the same way as prepareBody.
     */
    protected String prepareSubject(String subject) {
        return subject;
    }

    public HeaderInfo getHeaderInfo() {
        return headerInfo;
    }

    public MailMessageContent getContent() {
        return content;
    }
}
