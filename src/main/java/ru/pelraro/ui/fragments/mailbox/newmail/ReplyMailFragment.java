/*
 * Builds the reply compose screen on top of the filled-mail fragment. It fills recipients, subject
 * and body from the message being answered, and it picks the send type and analytics events to
 * match how the reply was opened. Reply text typed into a notification arrives on the activity
 * intent. readMailContent copies that text into the body and sets replyInputFromIntent, which
 * later steers getSendMessageType, isTrackingEnabled and addSendAnalytics. Smart-reply details
 * travel in the fragment arguments under "extra_smart_reply_params", put there by newInstance. On
 * send, the plain body with the signature removed is compared with the suggested text to tell an
 * unchanged smart reply from an edited one.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Map;

import com.fly.app.mail.R;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.entities.DraftType;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.addressbook.ExcludableEmailAdapter;
import ru.pelraro.logic.cmd.sendmessage.SendMessageType;
import ru.pelraro.logic.content.SendMessageParams;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.mailapp.service.MailServiceImpl;
import ru.pelraro.ui.fragments.mailbox.SmartReplyFragmentParams;
import ru.pelraro.util.SubjectBuilder;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.NotificationMeta;

@AndroidEntryPoint
@LogConfig(logLevel = Level.D, logTag = "ReplyMailFragment")
public class ReplyMailFragment extends Hilt_ReplyMailFragment {

    /**
     * Set only by applyReplyInputFromIntent, when the activity intent carries non-empty reply
     * input, and read back through isFromNotificationReply.
     */
    private boolean replyInputFromIntent = false;

    /**
     * Logs an edit of a smart reply opened from a notification. The stage-specific event is sent
     * as well, and only, when isStageSmartReply is true.
     */
    private void trackSmartReplyEditClick(boolean isStageSmartReply, boolean hasSingleSmartReply) {
        MailAppAnalytics analytics = MailAppDependencies.analytics(getContext());
        analytics.smartReplyPushActionClickTypeEdit(isStageSmartReply, hasSingleSmartReply);
        analytics.smartReplyPushClickTypeEdit(hasSingleSmartReply);
        if (isStageSmartReply) {
            analytics.smartReplyPushClickStageTypeEdit(hasSingleSmartReply);
        }
    }

    /**
     * Logs a smart reply sent unchanged. In this class whereFrom is "MailView" or
     * "NotificationChoice", naming the entry point.
     */
    private void trackSmartReplySent(String whereFrom, boolean isStageSmartReply, boolean hasSingleSmartReply) {
        MailAppAnalytics analyticsManager = MailAppDependencies.analytics(getContext());
        analyticsManager.smartReplySentAction(whereFrom, isStageSmartReply, hasSingleSmartReply);
        if (isStageSmartReply) {
            analyticsManager.smartReplySentStageAction(whereFrom, hasSingleSmartReply);
        }
    }

    /**
     * Same pattern as trackSmartReplySent, for a smart reply that was changed before sending.
     */
    private void trackSmartReplySentWithEdit(String whereFrom, boolean isStageSmartReply, boolean hasSingleSmartReply) {
        MailAppAnalytics analyticsManager = MailAppDependencies.analytics(getContext());
        analyticsManager.smartReplySentWithEditAction(whereFrom, isStageSmartReply, hasSingleSmartReply);
        if (isStageSmartReply) {
            analyticsManager.smartReplySentWithEditStageAction(whereFrom, hasSingleSmartReply);
        }
    }

    /**
     * Logs a send that used no smart reply. beenViewed comes from the smart-reply params and
     * reports whether suggestions had been seen.
     */
    private void trackSentWithoutSmartReply(boolean beenViewed, boolean isStageSmartReply, boolean hasSingleSmartReply) {
        MailAppAnalytics analyticsManager = MailAppDependencies.analytics(getContext());
        analyticsManager.sentWithoutSmartReplyAction(beenViewed, isStageSmartReply, hasSingleSmartReply);
        if (isStageSmartReply) {
            analyticsManager.sentWithoutSmartReplyStageAction(beenViewed, hasSingleSmartReply);
        }
    }

    /**
     * Assembles the plain-text reply in this order: the signature, three line breaks, the reply
     * header built from the original mail, two line breaks, then the original plain body.
     */
    public static String buildReplyBody(Context context, MailMessageContent mail, String encoding) {
        return new StringBuilder()
                .append(NewMailFragment.buildSignature(context, encoding)).append("\n\n\n")
                .append(HeaderFactory.REPLY.createHeader(context, HeaderFormatter.EDIT_TEXT, mail)).append("\n\n")
                .append(mail.getBodyPlain()).toString();
    }

    private void sendCloseSystemDialogs() {
        Context context = getContext();
        // The broadcast is sent only below Android 12 (API S), where the platform restricts
        // ACTION_CLOSE_SYSTEM_DIALOGS for ordinary apps.
        if (context != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    /**
     * True only when the arguments hold smart-reply params that report a smart reply. Missing
     * arguments or missing params give false.
     */
    private boolean hasSmartReplyParams(){
        Bundle arguments = getArguments();
        if (arguments != null) {
            SmartReplyFragmentParams smartReplyParams = getSmartReplyParams(arguments);
            return smartReplyParams != null && smartReplyParams.hasSmartReply();
        }
        return false;
    }

    /**
     * Requests HTML and plain-text content of the original mail through the shared argument
     * builder. It also stores the smart-reply params under the key that getSmartReplyParams reads,
     * so a null params value later makes hasSmartReplyParams false.
     */
    public static ReplyMailFragment newInstance(NewMailParameters parameters,
                                                SmartReplyFragmentParams smartReplyParams,
                                                @NonNull WayToOpenNewEmail way,
                                                MailAppAnalytics analyticsManager) {
        ReplyMailFragment fragment = new ReplyMailFragment();
        Bundle arguments = FilledMailFragment.createArguments(
                parameters,
                way,
                analyticsManager,
                SelectMailContent.ContentType.HTML,
                SelectMailContent.ContentType.PLAIN_TEXT);
        arguments.putParcelable("extra_smart_reply_params", smartReplyParams);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Reads reply text that the mail service put on the activity intent; an empty or absent value
     * leaves both bodyText and the flag untouched. When text is present, it replaces bodyText,
     * marks this compose as a notification reply and logs an edit click.
     */
    private void applyReplyInputFromIntent() {
        Activity activity = getActivity();
        if (activity != null) {
            String replyInput = MailServiceImpl.getReplyInput(activity.getIntent());
            if (!TextUtils.isEmpty(replyInput)) {
                replyInputFromIntent = true;
                bodyText = replyInput;
                trackSmartReplyEditClick(getNotificationMeta().isStageSmartReply(), getNotificationMeta().isDefaultSmartReply());
            }
        }
    }

    /**
     * Runs on send when smart-reply params exist. For a smart-reply launch it compares the sent
     * body, with the signature stripped, against the body from the parameters; with no parameters
     * nothing is logged. Any other launch is logged as a send without a smart reply.
     */
    private void trackSmartReplyMailViewSend(Bundle bundle, SendMessageParams sendMessageParams) {
        SmartReplyFragmentParams smartReplyParams = getSmartReplyParams(bundle);
        if (smartReplyParams.isLaunchFromSmartReply()) {
            NewMailParameters parameters = getParameters(bundle);
            // replace treats the signature as literal text, so every occurrence of it is removed
            // as written.
            String messageBodyWithoutSignature = sendMessageParams.getMessageBodyPlain().replace(getSignature(), "");
            if (parameters != null) {
                CharSequence bodyWithoutSignature = parameters.getBody();
                // Unchanged requires both a clear isSmartReplyChanged flag and an exact text
                // match. For example, with signature "--sig", a sent body "Ok--sig" becomes "Ok"
                // and matches a suggested body "Ok".
                if (!parameters.isSmartReplyChanged() && bodyWithoutSignature.equals(messageBodyWithoutSignature)) {
                    trackSmartReplySent("MailView",
                            smartReplyParams.hasStageSmartReply(),
                            smartReplyParams.isDefaultSmartReply());
                } else {
                    trackSmartReplySentWithEdit("MailView",
                            smartReplyParams.hasStageSmartReply(),
                            smartReplyParams.isDefaultSmartReply());
                }
            }
        } else {
            trackSentWithoutSmartReply(smartReplyParams.beenViewedSmartReply(),
                    smartReplyParams.hasStageSmartReply(),
                    smartReplyParams.isDefaultSmartReply());
        }
    }

    /**
     * Runs on send for a notification reply. The reply input from the activity intent is compared
     * with the sent plain body minus the signature, and the notification metadata supplies the
     * stage and default flags. Without an activity intent nothing is logged.
     */
    private void trackNotificationReplySend(SendMessageParams sendMessageParams) {
        Intent activityIntent = null;
        if (getActivity() != null){
            activityIntent = getActivity().getIntent();
        }
        String bodyWithoutSignature = sendMessageParams.getMessageBodyPlain().replace(getSignature(), "");
        if (activityIntent != null) {
            String smartReply = MailServiceImpl.getReplyInput(activityIntent);
            NotificationMeta notificationMeta = getNotificationMeta();
            if (smartReply.equals(bodyWithoutSignature)) {
                trackSmartReplySent("NotificationChoice",
                        notificationMeta.isStageSmartReply(), notificationMeta.isDefaultSmartReply());
            } else {
                trackSmartReplySentWithEdit("NotificationChoice",
                        notificationMeta.isStageSmartReply(), notificationMeta.isDefaultSmartReply());
            }
        }
    }

    @Override
    protected void focusFirstField() {
        bodyField.requestFocus();
        // Places the cursor at the length of bodyText, so typing continues after the prefilled
        // reply.
        bodyField.setSelection(bodyText.length());
    }

    @Override
    public SendMessageType getSendMessageType() {
        // The notification reply is checked first, then the smart-reply arguments, then the
        // reply_all intent extra. Each smart-reply branch picks the stage variant from its own
        // source.
        if (isFromNotificationReply()) {
            return getNotificationMeta().isStageSmartReply() ? SendMessageType.STAGE_SMART_REPLY : SendMessageType.SMART_REPLY;
        } else if (hasSmartReplyParams()) {
            return getSmartReplyParams(getArguments()).hasStageSmartReply() ? SendMessageType.STAGE_SMART_REPLY : SendMessageType.SMART_REPLY;
        } else {
            return isReplyAll() ? SendMessageType.REPLY_ALL : SendMessageType.REPLY;
        }
    }

    @Override
    protected void readMailContent() {
        // The base read runs first so content is available. Notification input takes precedence:
        // once it is applied, the parameter body is skipped and the system dialogs, such as the
        // notification shade, are closed instead.
        super.readMailContent();
        Bundle arguments = getArguments();
        if (arguments != null) {
            NewMailParameters parameters = getParameters(arguments);
            applyReplyInputFromIntent();
            if (isFromNotificationReply()) {
                sendCloseSystemDialogs();
            } else if (parameters != null && parameters.getBody() != null) {
                bodyText = parameters.getBody().toString();
            }
        }
    }

    @Override
    protected String getCcAddresses() {
        // A reply-all copies the original CC list; a plain reply starts with no CC.
        if (isReplyAll()) {
            return content.getReplyAllCC();
        }
        return "";
    }

    @Override
    protected String getToAddresses() {
        boolean replyAll = isReplyAll();
        // The reply-all list is used only when the mail allows reply all and the intent asks for
        // it. Otherwise each email adapter is told to exclude the reply-to address before that
        // address fills the To field.
        if (content.canReplyAll() && replyAll) {
            return content.getReplyAllTo();
        } else {
            for (ExcludableEmailAdapter adapter : getEmailAdapters()) {
                adapter.excludeEmail(content.getReplyTo());
            }
            return content.getReplyTo();
        }
    }

    @Override
    protected void addSendAnalytics(Map<String, String> eventParams, SendMessageParams sendParams) {
        // After the base send events, at most one smart-reply report is added, and mail-view
        // smart-reply params win over notification input. Missing arguments skip both reports.
        super.addSendAnalytics(eventParams, sendParams);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        if (hasSmartReplyParams()) {
            trackSmartReplyMailViewSend(arguments, sendParams);
        } else if (isFromNotificationReply()) {
            trackNotificationReplySend(sendParams);
        }
    }

    protected boolean isFromNotificationReply() {
        return replyInputFromIntent;
    }

    protected NotificationMeta getNotificationMeta() {
        // Reads the notification metadata serialized into the activity intent extras under
        // "extra_notification_meta".
        return (NotificationMeta) getActivity().getIntent().getExtras().getSerializable("extra_notification_meta");
    }

    private SmartReplyFragmentParams getSmartReplyParams(Bundle bundle) {
        return bundle.getParcelable("extra_smart_reply_params");
    }

    private boolean isReplyAll() {
        // Reads the reply_all extra from the activity intent on each call. An absent extra means a
        // plain reply.
        return getActivity().getIntent().getBooleanExtra("reply_all", false);
    }

    @Nullable
    @Override
    protected String getReplyMessageId() {
        return content.getReplyMessageId();
    }

    @Override
    protected String getSendingModeId() {
        // The sending mode is keyed by the id of the message being answered, taken from the header
        // info.
        return getHeaderInfo().getMailMessageId();
    }

    @Nullable
    @Override
    protected DraftType getDraftType() {
        return content.getDraftType();
    }

    @Override
    @NonNull
    protected HtmlBodyFactory getDefaultHtmlBodyFactory() {
        return HtmlBodyFactory.FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_EXISTING_REPLY;
    }

    @Override
    protected HtmlBodyFactory getEditHtmlBody() {
        return HtmlBodyFactory.FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_EDIT_REPLY;
    }

    @Override
    protected boolean hasMoneyAttachments() {
        return true;
    }

    @Override
    protected String replaceAndLog(String htmlBody, String bodyText, String body) {
        // Passes the arguments straight through to NewMailFragment.replaceWholeWord; no logging
        // happens here.
        return NewMailFragment.replaceWholeWord(htmlBody, bodyText, body);
    }

    @Override
    protected void setSubject(String existingSubject) {
        // The original subject goes through prepareSubject, so the base class receives the
        // prefixed form.
        String subject = prepareSubject(existingSubject);
        super.setSubject(subject);
    }

    @Override
    protected void fillEditableBody() {
        // Rebuilds the editable body from the mail content and its plain body through the second
        // HTML body factory, with empty attachment metadata.
        setBodyText2(getHtmlBodyFactory2().toEditableBody(getContext(), content, getPlainBody(),
                HtmlBodyFactory.AttachMetadata.empty()));
    }

    protected void setBodyText2(String text) {
        bodyField.setText(text);
    }

    @Override
    protected boolean isTrackingEnabled() {
        // Tracking also turns on for any smart-reply or notification-reply compose, even when the
        // base class would leave it off.
        return super.isTrackingEnabled() || hasSmartReplyParams() || isFromNotificationReply();
    }

    @Override
    protected String prepareSubject(String existingSubject) {
        // withSubject supplies the localized empty-subject string, then addReplyPrefix adds the
        // reply prefix to the resulting subject.
        return new SubjectBuilder(existingSubject)
                .withSubject(getString(R.string.mailbox_mailmessage_empty_subject))
                .addReplyPrefix()
                .getSubject();
    }

    @Nullable
    @Override
    protected String getForwardMessageId() {
        return content.getForwardMessageId();
    }
}
