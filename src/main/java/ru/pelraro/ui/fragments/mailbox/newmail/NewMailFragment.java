package ru.pelraro.ui.fragments.mailbox.newmail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bridelio.android.view.web.MailMessageContainer;
import com.fly.app.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.attachments.AddAttachmentsPresenter;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.Alias;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.DraftType;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.logic.cmd.sendmessage.SendMessageType;
import ru.pelraro.logic.cmd.sendmessage.SendMessageReason;
import ru.pelraro.logic.addressbook.ExcludableEmailAdapter;
import ru.pelraro.ui.addressbook.AddressBookActivity;
import ru.pelraro.ui.addressbook.PermissionedAddressbookAutoCompleteAdapter;
import ru.pelraro.ui.fragments.ShowCounters;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.logic.content.SendMessageParams;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.march.viewmodel.ViewModelObtainerKt;
import ru.pelraro.registration.validator.UserDataValidator;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.fragments.adapter.AttachLocation;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.AttachmentsEditor;
import ru.pelraro.ui.fragments.adapter.BaseAttachmentsAdapter;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage.BundleLoadData;
import ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage.BundleStorageViewModel;
import ru.pelraro.ui.fragments.mailbox.newmail.filepicker.FilePickerFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.presenter.SendingMessageStrategy;
import ru.pelraro.ui.fragments.settings.PhotoActionInterface;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver;
import ru.pelraro.ui.snackbar.MailSnackbarUpdaterImpl;
import ru.pelraro.logic.content.InteractorAccessInvoker;
import ru.pelraro.util.log.Log;
import ru.pelraro.utils.ContextResourceProvider;
import ru.pelraro.utils.rfc822.Rfc822Token;

/**
 * Compose screen: recipients, subject and body fields, the sender choice and the attachments. The
 * compose variants (reply, forward, draft, feedback...) override the hooks below to prefill the
 * fields and to name what kind of message is sent. Sending hands the filled params to the data
 * manager; a mail without any recipient is refused before that.
 */
@AndroidEntryPoint
public class NewMailFragment extends Hilt_NewMailFragment implements View.OnClickListener, BundleStorageViewModel.View,
        AddAttachmentsPresenter.View, PhotoActionInterface {

    private static final Log LOG = Log.getLog(NewMailFragment.class);
    private static final String EXTRA_OPENED_FROM = "extra_opened_from";
    private static final String EXTRA_CLOUD_FILES_TAG = "extra_cloud_files_tag";
    private static final String SEND_DATE_DIALOG_TAG = "SEND_DATE_DLG";
    private static final String FILE_PICKER_TAG = "file_picker";
    /** The address book's request codes of the rows to, cc, bcc and the combined cc/bcc row, in that order. */
    private static final List<RequestCode> SELECT_ADDRESS_CODES = Arrays.asList(RequestCode.SELECT_ADDRESS_FOR_TO_FIELD,
            RequestCode.SELECT_ADDRESS_FOR_CC_FIELD, RequestCode.SELECT_ADDRESS_FOR_BCC_FIELD, RequestCode.SELECT_ADDRESS_FOR_CC_BCC_FIELD);

    /** Marks the host that closes once the mail has been handed to sending. */
    public interface OnSendCompleteListener {
        /** The mail went out; the host closes the compose screen. */
        void onCloseRequested();
    }

    protected EditText bodyField;
    protected EditText subjectField;
    protected CompoundLetterView toView;
    protected CompoundLetterView ccView;
    protected CompoundLetterView bccView;
    protected CompoundLetterView ccBccView;
    protected CompoundLetterView toField;
    protected CompoundLetterView ccField;
    protected CompoundLetterView bccField;
    protected Spinner fromView;
    protected SenderSpinner senderSpinner;
    protected SenderAdapter accountSpinnerAdapter;
    protected List<Alias> aliases = new ArrayList<>();
    protected List<Alias> mAvailableAliases = new ArrayList<>();
    protected String initialBody;
    protected long savedBundleBytes;
    protected CommonDataManager commonDataManager;

    private AttachmentsEditor attachmentsEditor = new AttachmentsEditor();
    @Nullable
    private Date sendDate;
    @Nullable
    private SnackbarUpdater snackbarUpdater;
    private BundleStorageViewModel bundleStorageModel;
    private AddAttachmentsPresenter addAttachmentsPresenter;
    /** Where the camera the file picker's photo row starts writes its photo (see setPhotoFilePath). */
    @Nullable
    private String photoFilePath;
    /** The layout onCreateView2 inflated. */
    @Nullable
    private View contentRoot;
    private BaseAttachmentsAdapter attachmentsAdapter;
    private final NewMailAccessibilityDelegate accessibilityDelegate = new NewMailAccessibilityDelegate();

    public static NewMailFragment newInstance(@NonNull WayToOpenNewEmail way, @Nullable String cloudFilesTag) {
        NewMailFragment fragment = new NewMailFragment();
        Bundle args = new Bundle();
        putOpenedFrom(args, way);
        args.putString(EXTRA_CLOUD_FILES_TAG, cloudFilesTag);
        fragment.setArguments(args);
        return fragment;
    }

    public static void putOpenedFrom(Bundle bundle, WayToOpenNewEmail way) {
        bundle.putSerializable(EXTRA_OPENED_FROM, way);
    }

    /** The account's signature (the signature settings), under the delimiter HtmlBodyFactory.getSubscription finds; empty when none is set. */
    public static String buildSignature(Context context, String login) {
        String signature = BaseSettingsActivity.getAccountSignature(context, login);
        return TextUtils.isEmpty(signature) ? "" : "\n\n--\n" + signature;
    }

    /** Replaces {@code from} as a whole word only; null when it is absent. */
    @Nullable
    public static String replaceWholeWord(String from, String to, String text) {
        if (text == null || TextUtils.isEmpty(from)) {
            return null;
        }
        Matcher matcher = Pattern.compile("(?<!\\w)" + Pattern.quote(from) + "(?!\\w)").matcher(text);
        if (!matcher.find()) {
            return null;
        }
        return matcher.replaceFirst(Matcher.quoteReplacement(to == null ? "" : to));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonDataManager = CommonDataManager.from(requireContext());
        setHasOptionsMenu(true);
        addAttachmentsPresenter = getPresenterFactory().createAddAttachmentsPresenter(this);
    }

    /** The toolbar's send action comes from the host's new mail menu (FilledMailFragment enables it). */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (getActivity() instanceof ToolbarManagerResolver) {
            inflater.inflate(((ToolbarManagerResolver) getActivity()).getToolbarManager().getConfiguration().getNewMailMenu(), menu);
            accessibilityDelegate.setupSendMenuItem(requireActivity(), menu.findItem(R.id.toolbar_action_send), getViewLifecycleOwner());
        }
        // the attach action, as FeedbackFragment adds it (it adds its own before calling here)
        if (menu.findItem(R.id.action_add_attach) == null) {
            menu.add(Menu.NONE, R.id.action_add_attach, Menu.NONE, R.string.action_attach_add)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.toolbar_action_send) {
            sendMail(false);
            return true;
        }
        if (item.getItemId() == R.id.action_add_attach) {
            openFilePicker();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView3(inflater, container, savedInstanceState);
    }

    public View onCreateView3(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView2(inflater, container, savedInstanceState);
    }

    public View onCreateView2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // the fields are the header of the message container, which shows a filled mail's quote under them
        View root = inflater.inflate(new NewMailConfigurationFactory().createConfiguration().getCompactLayoutId(), container, false);
        contentRoot = root;
        MailMessageContainer messageContainer = findContainer(root);
        NewMailHeaderView header = (NewMailHeaderView) inflater.inflate(getLayoutResId(), messageContainer, false);
        messageContainer.setHeader(header);
        toView = root.findViewById(R.id.to);
        ccView = root.findViewById(R.id.copy);
        bccView = root.findViewById(R.id.blind_copy);
        ccBccView = root.findViewById(R.id.copy_blind_copy);
        subjectField = root.findViewById(R.id.subject);
        bodyField = root.findViewById(R.id.mailbox_create_new_body);
        toField = toView;
        ccField = ccView;
        bccField = bccView;
        // To and the combined cc/bcc row, which shows the cc and bcc rows once focused; a screen reader gets the
        // separate rows
        initHeaderFields(header);
        accessibilityDelegate.setupRecipientFields(ccView, bccView, ccBccView, subjectField);
        accessibilityDelegate.setupAccessibility(toView, ccView, bccView);
        // the mail's attachments, listed under its fields
        androidx.recyclerview.widget.RecyclerView attachments = root.findViewById(R.id.attachments_gallery);
        attachmentsAdapter = createAttachmentsAdapter();
        attachments.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getContext(),
                androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false));
        attachments.setAdapter(attachmentsAdapter);
        onAttachmentsChanged();
        // a recipient field gets its input on the first suggestion adapter: the address book's suggestions
        for (CompoundLetterView view : new CompoundLetterView[]{toView, ccView, bccView, ccBccView}) {
            if (view != null) {
                view.setSuggestionAdapter(PermissionedAddressbookAutoCompleteAdapter.create(
                        requireActivity(), ShowCounters.createAutocompleteCounter(getContext()), getString(R.string.permission_show_contacts)));
            }
        }
        // a row's add-from-contacts button opens the address book, whose picked contact comes back to onFragmentResult
        CompoundLetterView[] rows = recipientRows();
        for (int i = 0; i < rows.length; i++) {
            RequestCode code = SELECT_ADDRESS_CODES.get(i);
            if (rows[i] != null) {
                rows[i].setIconClickListener(() -> startActivityWithCode(AddressBookActivity.createIntent(getActivity()), code));
            }
        }
        // a filled mail reads its arguments once its fields exist (FilledMailFragment.onCreateView2) and is
        // populated when its content arrives
        if (savedInstanceState == null && !(this instanceof FilledMailFragment)) {
            populateFields();
        }
        return root;
    }

    protected int getLayoutResId() {
        return new NewMailConfigurationFactory().createConfiguration().getLayoutId();
    }

    protected void readArguments(Bundle arguments) {
    }

    protected void populateFields() {
        readMailContent();
        fillEditableBody();
        focusFirstField();
    }

    protected void readMailContent() {
    }

    protected void fillEditableBody() {
        if (bodyField != null) {
            setBodyText(withSignature(""));
        }
    }

    protected void focusFirstField() {
        if (toView != null) {
            toView.requestFocus();
        }
    }

    protected void setBodyText(String bodyText) {
        if (bodyField != null) {
            bodyField.setText(bodyText);
        }
    }

    protected void setSubject(String subject) {
        if (subjectField != null) {
            subjectField.setText(prepareSubject(subject));
        }
    }

    protected String prepareSubject(String subject) {
        return subject == null ? "" : subject;
    }

    protected String getSignature() {
        return buildSignature(getContext(), getLogin5());
    }

    protected String withSignature(String body) {
        return body + getSignature();
    }

    protected String getPlainBody() {
        return bodyField == null ? "" : bodyField.getText().toString();
    }

    protected String getBodyParams() {
        return getPlainBody();
    }

    @Nullable
    protected String replaceAndLog(String from, String to, String text) {
        String replaced = replaceWholeWord(from, to, text);
        if (replaced == null) {
            LOG.d("Nothing replaced in body");
        }
        return replaced;
    }

    /** Names the header's recipient rows and its cc/bcc toggle and sets it up (the ids before initViews). */
    protected void initHeaderFields(NewMailHeaderView view) {
        view.setToViewId(R.id.to);
        view.setCcViewId(R.id.copy);
        view.setBccViewId(R.id.blind_copy);
        view.setCollapsedViewId(R.id.copy_blind_copy);
        view.setCcBccToggleId(R.id.cc_bcc_toggle);
        view.initViews();
    }

    /** Fills the given recipient field with the tokens, keeping what is typed there. */
    protected void onAddressesLoaded(Rfc822Token[] tokens, CompoundLetterView view) {
        if (view == null || tokens == null) {
            return;
        }
        for (Rfc822Token token : tokens) {
            view.addBubble(new EmailBubble(token.getAddress(), token.getName()));
        }
    }

    protected String getToAddresses() {
        return "";
    }

    protected String getCcAddresses() {
        return "";
    }

    protected String getProfileLogin() {
        return getLogin5();
    }

    /** The login of the account the mail is sent from. */
    protected String getLogin5() {
        CommonDataManager dataManager = commonDataManager != null ? commonDataManager : CommonDataManager.from(requireContext());
        return dataManager.getMailboxContext().getProfile().getLogin();
    }

    protected Locale getLocale() {
        return getResources().getConfiguration().locale;
    }

    protected boolean refreshSenderAccounts() {
        return false;
    }

    protected void updateSenderList() {
        if (accountSpinnerAdapter != null) {
            accountSpinnerAdapter.notifyDataSetChanged();
        }
    }

    protected void clearSenderList() {
        if (accountSpinnerAdapter != null) {
            accountSpinnerAdapter.clear();
        }
    }

    protected AttachmentsEditor getAttachmentsEditor() {
        return attachmentsEditor;
    }

    protected void onAttachmentsChanged() {
        if (attachmentsAdapter != null) {
            attachmentsAdapter.setItems(getAttachmentsEditor().getCurrentAttachments());
        }
    }

    /** Puts back the attachments of a mail being edited again. */
    protected void setAttachmentsState(AttachmentsEditor.State state) {
        attachmentsEditor = new AttachmentsEditor(state);
        onAttachmentsChanged();
    }

    /** The time a scheduled mail goes out; null sends it at once. */
    public void setSendDate(@Nullable Date sendDate) {
        this.sendDate = sendDate;
    }

    @Nullable
    public Date getSendDate() {
        return sendDate;
    }

    /** Opens the picker of the scheduled send time; the host activity observes the choice. */
    protected void openDateSettings() {
        if (getParentFragmentManager().findFragmentByTag(SEND_DATE_DIALOG_TAG) != null) {
            return;
        }
        DateTimePickerDialog dialog = new DateTimePickerDialog();
        Bundle args = new Bundle();
        args.putInt("themeResource", R.style.CaldroidMailApp);
        args.putBoolean("squareTextViewCell", false);
        args.putLong("selected_time", sendDate != null ? sendDate.getTime() : System.currentTimeMillis());
        dialog.setArguments(args);
        dialog.setMinDate(new Date());
        dialog.show(getParentFragmentManager(), SEND_DATE_DIALOG_TAG);
    }

    /**
     * Shows the compose screen's file picker with this fragment as its target: the picker hands its picked
     * media back here, and the sources it offers (gallery, document picker, ...) start from this fragment.
     */
    protected void openFilePicker() {
        if (getParentFragmentManager().findFragmentByTag(FILE_PICKER_TAG) != null) {
            return;
        }
        FilePickerFragment picker = FilePickerFragment.newInstance(getLogin5(), hasMoneyAttachments(),
                sendDate != null && isSendDateAllowed(), getSendMessageType().getAnalyticsName());
        picker.setTargetFragmentWithCode(this, RequestCode.GET_ATTACH_FROM_GALLERY_BROWSER);
        picker.show(getParentFragmentManager(), FILE_PICKER_TAG);
    }

    /** The suggestion adapters of the recipient fields; an address excluded there is not offered again. */
    protected List<ExcludableEmailAdapter> getEmailAdapters() {
        List<ExcludableEmailAdapter> adapters = new ArrayList<>();
        for (CompoundLetterView view : new CompoundLetterView[]{toView, ccView, bccView, ccBccView}) {
            if (view != null && view.getEditText().getAdapter() instanceof ExcludableEmailAdapter) {
                adapters.add((ExcludableEmailAdapter) view.getEditText().getAdapter());
            }
        }
        return adapters;
    }

    protected boolean hasMoneyAttachments() {
        return false;
    }

    protected boolean isCloudUploadEnabled() {
        return false;
    }

    protected Configuration.BigBundleSaveConfig getBigBundleConfig() {
        return ConfigurationRepository.from(requireContext()).getConfiguration().getBigBundleSaveConfig();
    }

    protected BundleStorageViewModel getBundleStorageModel() {
        if (bundleStorageModel == null) {
            bundleStorageModel = ViewModelObtainerKt.fragmentViewModel(this, BundleStorageViewModel.class, this);
        }
        return bundleStorageModel;
    }

    @Override
    public void showAttachments(@Nullable BundleLoadData bundle) {
    }

    @Override
    public void showBody(@Nullable BundleLoadData bundle) {
    }

    public SendMessageType getSendMessageType() {
        return SendMessageType.NEW_MAIL;
    }

    protected String getSendingModeId() {
        return null;
    }

    protected DraftType getDraftType() {
        return DraftType.NULL;
    }

    protected String getReplyMessageId() {
        return null;
    }

    protected String getForwardMessageId() {
        return null;
    }

    protected boolean isSendEnabled() {
        return true;
    }

    protected boolean isSendDateAllowed() {
        return true;
    }

    /**
     * What the screen's view models are obtained with: the accessor their interactors run through.
     */
    protected InteractorAccessInvoker getViewModelData() {
        return getInteractorAccessInvoker();
    }

    protected boolean isTrackingEnabled() {
        return false;
    }

    /** True while nothing was typed: no recipients, subject or body beyond the signature. */
    public boolean isContentUnchanged() {
        return (toView == null || TextUtils.isEmpty(toView.getInputText()))
                && (subjectField == null || subjectField.getText().length() == 0)
                && (bodyField == null || bodyField.getText().toString().equals(getSignature()));
    }

    /** Checks the recipients; the first error, if any, is shown and sending stops. */
    public List<UserDataValidator.Result> collectNewMailValidationResults() {
        List<Rfc822Token> to = tokens(toView);
        List<Rfc822Token> cc = tokens(ccView);
        List<Rfc822Token> bcc = tokens(bccView);
        return Collections.singletonList(new RecipientsValidator().getValidationResult(new EmailAddresses(to, cc, bcc)));
    }

    private static List<Rfc822Token> tokens(@Nullable CompoundLetterView view) {
        return view == null ? new ArrayList<>() : new ArrayList<>(view.getRfc822Tokens());
    }

    /** Validates the mail and hands it to the data manager for sending. */
    public void sendMail(boolean withDelay) {
        for (UserDataValidator.Result result : collectNewMailValidationResults()) {
            if (result.isError()) {
                showValidationError(result);
                return;
            }
        }
        showSendingError();
    }

    /**
     * The send step once the mail is valid: the fields go to the queue. FeedbackFragment first builds its debug
     * archive (when asked for) and then calls this.
     */
    public void showSendingError() {
        SendMessagePersistParamsImpl params = createSendParams();
        if (sendDate != null && isSendDateAllowed()) {
            params.setSendDate(sendDate.getTime());
            params.setSendMessageReason(SendMessageReason.SCHEDULE);
        }
        onSendMessagePrepared(params);
        onSendMessageStarted(params);
        queue(params);
    }

    /** The mail as the fields hold it, to be sent now (the reason the caller may change). */
    private SendMessagePersistParamsImpl createSendParams() {
        // a new row with its own id and creation time (the no-argument constructor is ORMLite's loader)
        SendMessagePersistParamsImpl params = SendMessagePersistParamsImpl.createInstance();
        params.setLogin(getLogin5());
        params.setTo(toView == null ? "" : toView.getAddressesText());
        params.setCc(ccView == null ? "" : ccView.getAddressesText());
        params.setBcc(bccView == null ? "" : bccView.getAddressesText());
        params.setSubject(subjectField == null ? "" : subjectField.getText().toString());
        params.setMessageBodyPlain(getPlainBody());
        // what the variants override: the kind of mail, its draft/reply/forward links, the HTML body and its factory
        params.setSendMessageType(getSendMessageType());
        params.setDraftType(getDraftType());
        params.setSendingModeMessageId(getSendingModeId());
        params.setReplyMessageId(getReplyMessageId());
        params.setForwardMessageId(getForwardMessageId());
        params.setHtmlBodyFactory(getHtmlBodyFactory().name());
        params.setMessageBodyHtml(buildHtmlBody(HtmlBodyFactory.BodyPlain.of(getPlainBody())));
        params.setSendMessageReason(SendMessageReason.NEW_MAIL);
        params.saveAttachmentsEditorState(getAttachmentsEditor().toState(), 100);
        return params;
    }

    /** Hands the mail to the data manager's queue; the screen closes once it is queued. */
    private void queue(SendMessagePersistParamsImpl params) {
        DataManager.Callback<DataManager.SendMessageListener> callback = call -> call.call(new DataManager.SendMessageListener() {
            @Override
            public void onMessageSent(SendMessagePersistParamsImpl sent) {
                if (isAdded() && getActivity() instanceof OnSendCompleteListener) {
                    ((OnSendCompleteListener) getActivity()).onCloseRequested();
                }
            }

            @Override
            public void onError() {
                if (isAdded()) {
                    Toast.makeText(requireContext(), R.string.sending_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
        SendingMessageStrategy strategy = createSendingStrategy();
        if (strategy != null) {
            strategy.send(params, commonDataManager, callback);
        } else {
            commonDataManager.sendMessage(params, callback);
        }
    }

    @Nullable
    protected SendingMessageStrategy createSendingStrategy() {
        return null;
    }

    public void onSendMessagePrepared(SendMessagePersistParamsImpl params) {
    }

    public void onSendMessageStarted(@NonNull SendMessageParams params) {
        addSendAnalytics(new java.util.HashMap<>(), params);
    }

    protected void addSendAnalytics(Map<String, String> eventParams, SendMessageParams sendParams) {
    }

    public void showValidationError(UserDataValidator.Result result) {
        Toast.makeText(requireContext(), result.getErrorMessage(ContextResourceProvider.create(requireContext())), Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps the mail being left as a draft: it is queued with the draft reason (the send service saves it in
     * the account's Drafts folder at the server) and the screen closes.
     */
    public void showSaveDraftDialog() {
        SendMessagePersistParamsImpl params = createSendParams();
        params.setSendMessageReason(SendMessageReason.DRAFT);
        onSendMessagePrepared(params);
        Toast.makeText(requireContext(), R.string.saved_in_drafts, Toast.LENGTH_SHORT).show();
        queue(params);
    }

    protected void showTooManyAttachDialog() {
    }

    @Override
    public void onRequestResult(RequestCode requestCode, int resultCode, @Nullable Intent data) {
        super.onRequestResult(requestCode, resultCode, data);
        onFragmentResult(requestCode, resultCode, data);
    }

    /** The recipient rows to, cc, bcc and the combined cc/bcc row, in the order of SELECT_ADDRESS_CODES. */
    private CompoundLetterView[] recipientRows() {
        return new CompoundLetterView[]{toView, ccView, bccView, ccBccView};
    }

    /**
     * The files picked join the mail's attachments: those of the file picker and the gallery (paths or
     * content uris in EXT_FILE_SET) and those of the document picker and the cloud app the file picker starts;
     * the money form's transfer joins its money attachments; the address book's picked contact joins a recipient row.
     */
    @SuppressWarnings("unchecked")
    public void onFragmentResult(RequestCode callFrom, int resultCode, Intent params) {
        // the camera writes into the file it was given and answers without data
        if (callFrom == RequestCode.TAKE_PHOTO && resultCode == Activity.RESULT_OK && photoFilePath != null) {
            sendFile(photoFilePath);
        }
        if (resultCode != Activity.RESULT_OK || params == null) {
            return;
        }
        if (callFrom == RequestCode.GET_ATTACH_FROM_ANOTHER_APP || callFrom == RequestCode.GET_ATTACH_FROM_CLOUD) {
            addAttachmentsPresenter.handleIntent(params);
        } else if (callFrom == RequestCode.GET_ATTACH_FROM_GALLERY_BROWSER && params.getSerializableExtra("EXT_FILE_SET") != null) {
            addAttachmentsPresenter.onFilesSelected(new ArrayList<>((Collection<String>) params.getSerializableExtra("EXT_FILE_SET")));
        } else if (callFrom == RequestCode.ATTACH_MONEY) {
            getAttachmentsEditor().addMoney((AttachMoney) params.getParcelableExtra("money_result"));
            onAttachmentsChanged();
        } else if (SELECT_ADDRESS_CODES.contains(callFrom) && !TextUtils.isEmpty(params.getStringExtra("contact_email"))) {
            // the contact joins the row whose button opened the address book; the combined cc/bcc row's also joins cc,
            // whose addresses that row shows and the mail takes
            EmailBubble contact = new EmailBubble(params.getStringExtra("contact_email"), params.getStringExtra("contact_display_name"));
            CompoundLetterView row = recipientRows()[SELECT_ADDRESS_CODES.indexOf(callFrom)];
            if (row == ccBccView && ccView != null) {
                ccView.addBubble(contact);
            }
            if (row != null) {
                row.addBubble(contact);
            }
        }
    }

    @Override
    public void sendFile(String path) {
        addAttachmentsPresenter.onFilesSelected(Collections.singletonList(path));
    }

    @Override
    public void sendUri(String path, long fileSize) {
        sendFile(path);
    }

    @Override
    public void setPhotoFilePath(String pathToPhoto) {
        photoFilePath = pathToPhoto;
    }

    @Override
    public void showAttachments(List<? extends MailAttacheEntry> attaches) {
        getAttachmentsEditor().addAttachments(new ArrayList<>(attaches));
        onAttachmentsChanged();
    }

    /** The quoted mail's container; the subclasses reach it while the view is being made (before getView). */
    @Nullable
    protected MailMessageContainer getMessageContainer() {
        View view = contentRoot;
        return view == null ? null : findContainer(view);
    }

    @Nullable
    private static MailMessageContainer findContainer(View view) {
        if (view instanceof MailMessageContainer) {
            return (MailMessageContainer) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                MailMessageContainer found = findContainer(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected void onWebViewError() {
        showWebViewInflateError();
    }

    /** The data manager of the running app; it exists once the app has started. */
    protected DataManager getDataManagerOrThrow() {
        return CommonDataManager.from(requireContext());
    }

    protected void hideKeyboard(Fragment fragment) {
        View view = fragment.getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The factory that turns the typed body into the HTML that is sent. */
    public HtmlBodyFactory getHtmlBodyFactory() {
        return HtmlBodyFactory.NEW_MAIL_FRAGMENT;
    }

    public String buildHtmlBody(HtmlBodyFactory.BodyPlain bodyText) {
        return getHtmlBodyFactory().getBodyHtml(requireContext(), bodyText, getLogin5(), getLocale(), null, null, true);
    }

    /** Attachments of a new mail open and delete through the attachments editor. */
    protected BaseAttachmentsAdapter createAttachmentsAdapter() {
        return new AttachmentsAdapter(getActivity(), new ArrayList<>(), getLogin5(),
                new AttachmentsAdapter.OnAttachClickListener() {
                    @Override
                    public void onAttachClicked(int position) {
                    }

                    @Override
                    public void onAttachLongClicked(int position) {
                    }
                },
                position -> {
                    getAttachmentsEditor().removeAttachment(getAttachmentsEditor().getCurrentAttachments().get(position));
                    onAttachmentsChanged();
                }, AttachLocation.MAIL_WRITE);
    }

    @Override
    public void onClick(View v) {
    }

    public void onTabSelected(String tab) {
    }

    public void onCancelled(String tab) {
    }

    /** The send time picked in the picker that openDateSettings shows; the first date is when it opened. */
    public void onDateTimeSelected(Date openedAt, Date chosen, String tab) {
        setSendDate(chosen);
    }

    /** The host's snackbars are shown over this screen's own view. */
    public boolean showParams(@NonNull SnackbarParams params) {
        SnackbarUpdater updater = getSnackbarUpdater();
        return updater != null && updater.showParams(params);
    }

    public void replace(@NonNull SnackbarParams oldParams, @NonNull SnackbarParams newParams) {
        SnackbarUpdater updater = getSnackbarUpdater();
        if (updater != null) {
            updater.replace(oldParams, newParams);
        }
    }

    public void dismiss(@NonNull SnackbarParams params) {
        SnackbarUpdater updater = getSnackbarUpdater();
        if (updater != null) {
            updater.dismiss(params);
        }
    }

    @Nullable
    private SnackbarUpdater getSnackbarUpdater() {
        if (snackbarUpdater == null && getView() instanceof ViewGroup) {
            snackbarUpdater = new MailSnackbarUpdaterImpl((ViewGroup) getView(), getLayoutInflater(), requireContext());
        }
        return snackbarUpdater;
    }

    /** Back leaves an untouched mail; one with content is kept as a draft first. */
    public boolean onBackPressed() {
        if (isContentUnchanged()) {
            return false;
        }
        showSaveDraftDialog();
        return true;
    }

    /** Sender choice: the spinner of accounts and aliases a mail can go from. */
    public static class SenderSpinner extends androidx.appcompat.widget.AppCompatSpinner {
        public SenderSpinner(Context context) {
            super(context);
        }

        public int findPosition(String login) {
            return getAdapter() instanceof SenderAdapter ? ((SenderAdapter) getAdapter()).findPosition(login) : -1;
        }
    }

    /** The sender logins, in the order shown. */
    public static class SenderAdapter extends ArrayAdapter<String> {
        public SenderAdapter(Context context, List<String> logins) {
            super(context, android.R.layout.simple_spinner_item, logins);
        }

        public int findPosition(String login) {
            return getPosition(login);
        }
    }
}
