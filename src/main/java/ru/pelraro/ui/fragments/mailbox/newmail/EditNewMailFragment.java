/*
 * Lets the user edit a message whose send parameters were saved earlier, loading them by the id
 * passed in the arguments. `onCreate` gets `EditNewMailViewModel` with this fragment as its View.
 * `readArguments` asks it to load the params, and it answers through `showParams` or
 * `showParamsLoadingError`. `showParams` stores the params, binds the HTML body factory and the
 * message content, then calls `populateFields`, which finishes the HTML body and moves `state`
 * from EMPTY to FILLED. `state` is kept across recreation through the saved instance state; it
 * limits copying params into the fields to the first fill and enables sending once filled.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Date;

import ru.pelraro.data.entities.AttachPersistInfo;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.logic.cmd.sendmessage.SendMessageType;
import ru.pelraro.logic.content.MessageContentEntityImpl;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.march.viewmodel.ViewModelObtainerKt;
import ru.pelraro.serverapi.MailCommandStatus;
import ru.pelraro.ui.fragments.mailbox.AttachmentsEditorInlineAttachProvider;
import ru.pelraro.ui.fragments.mailbox.MailWebViewClient;
import ru.pelraro.ui.fragments.mailbox.newmail.edit.EditNewMailViewModel;
import ru.pelraro.ui.fragments.mailbox.newmail.presenter.EditMessageSendingStrategy;
import ru.pelraro.ui.fragments.mailbox.newmail.presenter.SendingMessageStrategy;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.rfc822.Rfc822Tokenizer;

@LogConfig(logLevel = Level.D, logTag = "EditNewMailFragment")
@AndroidEntryPoint
public class EditNewMailFragment extends Hilt_EditNewMailFragment implements EditNewMailViewModel.View {

    private EditNewMailViewModel viewModel2;
    /**
     * Null until `showParams` runs, and set back to null when loading fails; several overrides
     * fall back to the superclass while it is null.
     */
    private SendMessagePersistParamsImpl sendParams;
    private MessageContentEntity messageContent;
    /**
     * Starts as EMPTY and becomes FILLED after the first `populateFields`; it is restored in
     * `onCreate` from the "current_state" key.
     */
    private EditNewMailFragment.State state = EditNewMailFragment.State.EMPTY;
    private HtmlBodyFactory htmlBodyFactory;

    /**
     * Shows the given string resource as a message attached to this fragment through the app
     * reporter.
     */
    private void reportStatus(int stringId) {
        AppReporter.getInstance(getContext())
                .createBuilder()
                .withMessage(stringId)
                .withFragment(this)
                .show();
    }

    @Override
    protected void fillEditableBody() {
        // The editable body is built from the linked attachment metadata, so a missing value
        // throws instead of producing a body.
        if (sendParams.getLinkedAttachMetadata() == null) {
            throw new IllegalStateException("Attempt to edit mail with null attach data");
        }
        // HTML line breaks become newlines for the editable text, so "a<br>b" becomes "a\nb".
        String metadata = sendParams.getLinkedAttachMetadata().replace("<br>", "\n");
        bodyField.setText(htmlBodyFactory.toEditableBody(getContext(), getMessageContent(), getBodyParams(),
                HtmlBodyFactory.AttachMetadata.of(metadata)));
    }

    private void updateHtmlBody() {
        // Only the existing-forward and existing-reply factories keep the web view. An
        // EMPTY_CONTENT view is switched to CLOSED and the body is formatted with an empty plain
        // part. Any other factory deletes the web view.
        if (htmlBodyFactory == HtmlBodyFactory.FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_EXISTING_FORWARD ||
                htmlBodyFactory == HtmlBodyFactory.FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_EXISTING_REPLY) {
            if (getWebViewState() == FilledWithWebViewMailFragment.WebViewState.EMPTY_CONTENT) {
                switchState(FilledWithWebViewMailFragment.WebViewState.CLOSED);
            }

            HtmlBodyFactory.AttachMetadata metadata = HtmlBodyFactory.AttachMetadata.of(sendParams.getLinkedAttachMetadata());
            formatBody(htmlBodyFactory, HtmlBodyFactory.BodyPlain.empty(), metadata, getMessageContent());
        } else {
            switchState(FilledWithWebViewMailFragment.WebViewState.DELETED);
        }
    }

    @Nullable
    private Date getSendDate2() {
        // The stored send date is in seconds and `Date` wants milliseconds, so 90 becomes 90000
        // ms. Zero or a negative value means no scheduled date and gives null.
        long sendDate = sendParams.getSendDate();
        return sendDate > 0 ? new Date(sendDate * 1000) : null;
    }

    public static EditNewMailFragment newInstance(Bundle args) {
        EditNewMailFragment fragment = new EditNewMailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void resetAttachmentScale(){
        // Each saved attachment goes back to full scale (factor 1) with its scaled size cleared to
        // 0.
        for(AttachPersistInfo info : sendParams.getAttachInfos()) {
            info.setScaleFactor(1);
            info.setScaledSize(0);
        }
    }

    @Override
    protected String getSendingModeId() {
        // Before the params load, the superclass decides the sending-mode id.
        if (sendParams == null) {
            return super.getSendingModeId();
        }
        return sendParams.getSendingModeMessageId();
    }

    @Override
    public void showParamsLoadingError() {
        // Failure drops any params. When an account login is in the arguments, the user gets a
        // status message, the messages folder with id 500000 is opened for that account in a new,
        // cleared task, and this activity finishes. With no login nothing else happens.
        sendParams = null;
        String login = getArguments().getString("account");
        if (!TextUtils.isEmpty(login)) {
            reportStatus(R.string.message_sent);
            Intent intent = Locator.from(getContext()).locate(Navigator.class)
                    .createIntentFromResId(R.string.action_open_messages_folder);
            intent.putExtra("account", login).putExtra("folder_id", 500000L);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public SendMessageType getSendMessageType() {
        // Before the params load, the superclass decides the send type.
        if (sendParams == null) {
            return super.getSendMessageType();
        }
        return sendParams.getSendMessageType();
    }

    @Nullable
    @Override
    protected String getProfileLogin() {
        // The profile login is the "account" argument, logged at debug level and possibly null.
        final String login = getArguments().getString("account");
        Log.getLog(EditNewMailFragment.class).d("EmptyLogin login at edit fragment is " + login);
        return login;
    }

    @Override
    public boolean isContentUnchanged() {
        // The message counts as unchanged only when the attachments have no changes, all three
        // recipient inputs are empty, the body equals the signature exactly and the subject is
        // empty.
        return !getAttachmentsEditor().hasChanges() && TextUtils.isEmpty(toField.getInputText())
                && TextUtils.isEmpty(ccField.getInputText()) && TextUtils.isEmpty(bccField.getInputText())
                && bodyField.getText().toString().equals(getSignature()) && subjectField.getText().length() == 0;
    }

    @Override
    protected void populateFields() {
        super.populateFields();
        // A saved error status of invalid send date sends the user straight to the date settings.
        if (sendParams.getErrorStatusId() != null && getErrorStatusFactory() == MailCommandStatus.SimpleErrorStatusFactory.INVALID_SEND_DATE) {
            openDateSettings();
        }
        updateHtmlBody();
        // FILLED turns sending on and stops `readMailContent` from copying params again. The
        // options menu is rebuilt after this change.
        state = State.FILLED;
        getActivity().invalidateOptionsMenu();
    }

    @Override
    protected void readMailContent() {
        // The params are copied into the recipient, body, subject, send date and attachment fields
        // only on the first fill. Once `state` is FILLED, including after a restore, the fields
        // are left as they are.
        if (state == State.EMPTY && sendParams != null) {
            toRecipients = Rfc822Tokenizer.tokenize(sendParams.getTo());
            ccRecipients = Rfc822Tokenizer.tokenize(sendParams.getCc());
            bccRecipients = Rfc822Tokenizer.tokenize(sendParams.getBcc());
            bodyText = sendParams.getMessageBodyPlain();
            subject = sendParams.getSubject();
            setSendDate(getSendDate2());
            setAttachmentsState(sendParams.createAttachmentsEditor().toState());
        }
    }

    @Override
    public void showParams(@NonNull SendMessagePersistParamsImpl params) {
        // Order matters: the factory and the message content have to be bound before
        // `populateFields`, because `updateHtmlBody` reads both of them.
        sendParams = params;
        resetAttachmentScale();
        bindHtmlBodyFactory();
        bindMessageContent();
        // The cancelled-sending notice appears only when params arrive before the first fill.
        if (state == State.EMPTY) {
            reportStatus(R.string.send_message_was_cancelled);
        }
        populateFields();
    }

    @Override
    public String buildHtmlBody(HtmlBodyFactory.BodyPlain plain) {
        // The application context is used to build the HTML body, not the fragment's context.
        Context context = getContext().getApplicationContext();

        return getHtmlBodyFactory().getBodyHtml(context, plain, getLogin5(),
                getLocale(), getMessageContent(), HtmlBodyFactory.AttachMetadata.of(getAttachMetadataString()), true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model gets this fragment as its View, so load results come back through
        // `showParams` and `showParamsLoadingError`.
        viewModel2 = ViewModelObtainerKt.fragmentViewModelWithData(this, EditNewMailViewModel.class, this, getViewModelData());
        if (savedInstanceState != null) {
            // `state` is restored, so a fragment that was recreated after filling does not copy
            // params over the user's edits again.
            state = (State) savedInstanceState.getSerializable("current_state");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("current_state", state);
    }

    @Override
    protected void readArguments(Bundle state) {
        // Loading is skipped when there is no params id argument, or when params are already held,
        // so it is not asked for twice.
        if (!getArguments().containsKey("send_mail_persist_params_id") || sendParams != null) {
            return;
        }
        long persistParamsId = getPersistParamsId();
        viewModel2.loadParams(persistParamsId);
    }

    private long getPersistParamsId() {
        return getArguments().getLong("send_mail_persist_params_id");
    }

    private void bindHtmlBodyFactory() {
        // The factory is looked up by the name saved with the params; `getDefaultHtmlBodyFactory`
        // does the same lookup.
        String name = sendParams.getHtmlBodyFactory();
        htmlBodyFactory = HtmlBodyFactory.get(name);
    }

    private void bindMessageContent() {
        messageContent = MessageContentEntityImpl.fromSendMessageParams(sendParams);
    }

    @Override
    protected void setBodyText(String bodyTrimmed) {
        bodyField.setText(bodyTrimmed);
    }


    @Override
    protected String getAttachMetadataString() {
        return sendParams.getLinkedAttachMetadata();
    }

    @Override
    protected SendingMessageStrategy createSendingStrategy() {
        // Sending is tied to the persisted params id from the arguments.
        return new EditMessageSendingStrategy(getPersistParamsId());
    }

    @Override
    protected FilledWithWebViewMailFragment.WebViewState getDefaultWebViewState() {
        return FilledWithWebViewMailFragment.WebViewState.EMPTY_CONTENT;
    }

    @Override
    protected MailWebViewClient.InlineAttachProvider createInlineAttachProvider() {
        return new AttachmentsEditorInlineAttachProvider(getAttachmentsEditor());
    }

    @Override
    protected MessageContentEntity getMessageContent() {
        return messageContent;
    }

    @NonNull
    @Override
    protected HtmlBodyFactory getDefaultHtmlBodyFactory() {
        // Needs `sendParams` to be loaded, since the name comes from it.
        String name = sendParams.getHtmlBodyFactory();
        return HtmlBodyFactory.get(name);
    }

    @Override
    protected boolean hasInlineAttaches() {
        return sendParams.isHasInlineAttaches();
    }

    private MailCommandStatus.SimpleErrorStatusFactory getErrorStatusFactory() {
        // Maps the saved error status id to its factory; `populateFields` checks it only when that
        // id is not null.
        return MailCommandStatus.SimpleErrorStatusFactory.get(sendParams.getErrorStatusId());
    }

    @Override
    protected boolean isSendEnabled() {
        // Sending is possible only after the params have filled the fields.
        return state == State.FILLED;
    }

    /**
     * EMPTY means the params have not yet filled the fields; FILLED means they have.
     */
    private enum State {
        FILLED, EMPTY
    }

}
