/*
 * Builds the compose screen for content shared from outside the mail. Recipients, subject, body
 * and attachments come from the NewMailParameters in the fragment arguments rather than from an
 * existing message. readMailContent converts the shared address arrays to RFC 822 tokens and keeps
 * the rest in fields. populateFields, reached through readArguments, fills the views and then adds
 * the attachments. The recipient getters join the tokens back into strings, and isContentUnchanged
 * treats a compose holding only the signature as untouched.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Arrays;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.rfc822.Rfc822Token;
import ru.pelraro.utils.rfc822.Rfc822Tokenizer;

@AndroidEntryPoint
@LogConfig(logLevel = Level.D, logTag = "SharingMailFragment")
public class SharingMailFragment extends Hilt_SharingMailFragment {

    /**
     * Set by readMailContent and handed to the attachments editor by applyAttachments.
     */
    private ArrayList<MailAttacheEntry> attachments;

    /**
     * Joins the addresses, each followed by a comma, and tokenizes the result; for example
     * {"a@x","b@y"} becomes "a@x,b@y,". Null or empty input gives null, which the getters and
     * focusFirstField treat as no recipients.
     */
    public static Rfc822Token[] toRfc822Tokens(String[] sharedAddrs) {
        if (sharedAddrs != null && sharedAddrs.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (String sharedEmail : sharedAddrs) {
                sb.append(sharedEmail).append(",");
            }
            return Rfc822Tokenizer.tokenize(sb);
        }
        return null;
    }

    public static SharingMailFragment newInstance(NewMailParameters parameters, @NonNull WayToOpenNewEmail way,
                                                  MailAppAnalytics analyticsManager) {
        SharingMailFragment fragment = new SharingMailFragment();
        Bundle arguments = FilledMailFragment.createArguments(
                parameters,
                way,
                analyticsManager,
                SelectMailContent.ContentType.HTML,
                SelectMailContent.ContentType.PLAIN_TEXT);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void focusFirstField() {
        // When shared To recipients exist, the subject gets focus; otherwise the To field does.
        if (toRecipients != null && toRecipients.length > 0) {
            subjectField.requestFocus();
        } else {
            toView.requestFocus();
        }
    }

    @Override
    public boolean isContentUnchanged() {
        // True only when there are no attachments, all three recipient inputs and the subject are
        // empty, and the body equals the signature exactly.
        return getAttachmentsEditor().getCurrentAttachments().isEmpty()
                && TextUtils.isEmpty(toView.getInputText())
                && TextUtils.isEmpty(ccView.getInputText())
                && TextUtils.isEmpty(bccView.getInputText())
                && bodyField.getText().toString().equals(getSignature())
                && subjectField.getText().length() == 0;
    }

    @Override
    protected void populateFields() {
        // Attachments are added after the base fields are filled, and onAttachmentsChanged then
        // refreshes the attachment state.
        super.populateFields();
        applyAttachments();
    }

    @Override
    protected void readMailContent() {
        // Replaces the base read without calling it. Every field comes from the shared parameters
        // stored under "extra_new_mail_params".
        NewMailParameters parameters = (NewMailParameters) getArguments().getSerializable("extra_new_mail_params");
        toRecipients = toRfc822Tokens(parameters.getTo());
        ccRecipients = toRfc822Tokens(parameters.getCc());
        bccRecipients = toRfc822Tokens(parameters.getBcc());
        attachments = parameters.getAttachments();
        bodyText = (String) parameters.getBody();
        subject = parameters.getSubject();
    }

    protected void applyAttachments() {
        getAttachmentsEditor().addAttachments(attachments);
        onAttachmentsChanged();
    }

    @Override
    protected String getCcAddresses() {
        // Joins the tokens with ", ", e.g. "a@x, b@y".
        return ccRecipients == null ? "" : TextUtils.join(", ", ccRecipients);
    }

    @Override
    protected String getToAddresses() {
        // Uses the same joining as getCcAddresses; with no shared To recipients it returns an
        // empty string.
        return toRecipients == null ? "" : TextUtils.join(", ", toRecipients);
    }

    @Override
    protected boolean isSendEnabled() {
        // Send stays enabled regardless of what the fields hold.
        return true;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // The bundle is ignored; the views are filled from the values readMailContent stored in
        // fields.
        populateFields();
    }
}
