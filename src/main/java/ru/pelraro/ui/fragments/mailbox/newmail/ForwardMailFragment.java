/*
 * Forward variant of the WebView quote composer. newInstance builds arguments for FORWARD with
 * HTML and plain-text content types. After content is read, the original attachments are added.
 * Recipients start empty and the subject gets a forward prefix. Both factory hooks return the
 * forward factory, so the displayed quote and the existing-state body use the same builder.
 * Editing the quote fills the body field with links and cloud files taken into the metadata.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.entities.DraftType;
import ru.pelraro.logic.cmd.sendmessage.SendMessageType;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.util.SubjectBuilder;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@AndroidEntryPoint
@LogConfig(logLevel = Level.D, logTag = "ForwardMailFragment")
public class ForwardMailFragment extends Hilt_ForwardMailFragment {

    public static ForwardMailFragment newInstance(NewMailParameters parameters, MailAppAnalytics analytics) {
        ForwardMailFragment newMailFragment = new ForwardMailFragment();
        Bundle args = createArguments(parameters, WayToOpenNewEmail.FORWARD, analytics,
                SelectMailContent.ContentType.HTML, SelectMailContent.ContentType.PLAIN_TEXT);
        newMailFragment.setArguments(args);
        return newMailFragment;
    }

    @Override
    protected void readMailContent() {
        // The superclass sets the initial inline entries with setInitialAttachEntries, so
        // addAttachments must run after it or its additions would be replaced.
        super.readMailContent();
        addAttachments();
    }

    @Override
    protected void fillEditableBody() {
        // The cursor is placed at the end of the plain body before the field text is replaced with
        // the editable quote.
        focusAndSelectEnd();
        FullAttachInfo.Builder infoBuilder = FullAttachInfo.builder(getActivity(), content);
        // Links and cloud files are appended to the attachment info, so the editable text carries
        // their metadata.
        FullAttachInfo attachInfo = infoBuilder.appendLinks().appendCloudFiles().build();
        Context context = getContext();
        HtmlBodyFactory.AttachMetadata metadata = HtmlBodyFactory.AttachMetadata.fromAttachInfo(attachInfo);
        MessageContentEntity content = this.content;
        String plainBody = getPlainBody();
        CharSequence toEditableBody = getHtmlBodyFactory2().toEditableBody(context,
                content,
                plainBody,
                metadata);
        bodyField.setText(toEditableBody);
    }

    private void focusAndSelectEnd() {
        bodyField.requestFocus();
        bodyField.setSelection(getPlainBody().length());
    }

    @Override
    protected String getSendingModeId() {
        return getHeaderInfo().getMailMessageId();
    }

    @Override
    protected void setBodyText(String bodyText) {
        // Ignores the given text and starts the body with only the signature, as spannable text.
        bodyField.setText(getSignature(), TextView.BufferType.SPANNABLE);
    }

    @Override
    protected void focusFirstField() {
        toView.requestFocus();
    }

    @Override
    protected void setSubject(String subject) {
        super.setSubject(prepareSubject(subject));
    }

    @Override
    protected String replaceAndLog(final String from, final String to, String text) {
        return NewMailFragment.replaceWholeWord(from, to, text);
    }

    @Override
    protected boolean hasMoneyAttachments() {
        // Always true for forwards, regardless of the content.
        return true;
    }

    @Nullable
    @Override
    protected String getReplyMessageId() {
        return content.getReplyMessageId();
    }

    @Override
    public SendMessageType getSendMessageType() {
        return SendMessageType.FORWARD;
    }

    @Override
    public View onCreateView2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView2(inflater, container, savedInstanceState);
    }

    @Override
    public HtmlBodyFactory getHtmlBodyFactory2() {
        return HtmlBodyFactory.FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_EXISTING_FORWARD;
    }

    @NonNull
    @Override
    protected HtmlBodyFactory getDefaultHtmlBodyFactory() {
        return HtmlBodyFactory.FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_EXISTING_FORWARD;
    }

    @Override
    protected String getCcAddresses() {
        // Forwarded mail starts with no Cc recipients, and the To field is cleared the same way
        // below.
        return "";
    }

    @Override
    protected String getToAddresses() {
        return "";
    }

    @Override
    protected String prepareSubject(String subject) {
        // Passes the empty-subject resource string to withSubject, then adds the forward prefix to
        // the result.
        return new SubjectBuilder(subject).withSubject(getString(R.string.mailbox_mailmessage_empty_subject)).addForwardPrefix().getSubject();
    }

    @Nullable
    @Override
    protected DraftType getDraftType() {
        return content.getDraftType();
    }

    @Nullable
    @Override
    protected String getForwardMessageId() {
        return content.getForwardMessageId();
    }
}
