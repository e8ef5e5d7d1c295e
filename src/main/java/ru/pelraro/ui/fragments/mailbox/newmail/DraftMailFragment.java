/*
 * Opens a saved draft in the compose screen so it can be edited and sent again. `newInstance`
 * builds the arguments through `FilledMailFragment.createArguments`, passing the DRAFT way of
 * opening and both the HTML and plain-text content types. Most overrides read the draft's loaded
 * `content` (reply and forward ids, draft type, sending-mode id, Bcc), so they need it to be
 * loaded first. `isSendEnabled` turns sending on only once that content exists.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.entities.DraftType;
import ru.pelraro.logic.cmd.sendmessage.SendMessageType;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.NetworkUtils;
import ru.pelraro.utils.rfc822.Rfc822Token;
import ru.pelraro.utils.rfc822.Rfc822Tokenizer;

@LogConfig(logLevel = Level.D, logTag = "DraftMailFragment")
@AndroidEntryPoint
public class DraftMailFragment extends Hilt_DraftMailFragment {

    public static DraftMailFragment newInstance(NewMailParameters parameters, MailAppAnalytics analytics) {
        DraftMailFragment draftMailFragment = new DraftMailFragment();
        draftMailFragment.setArguments(FilledMailFragment.createArguments(parameters, WayToOpenNewEmail.DRAFT, analytics, SelectMailContent.ContentType.HTML, SelectMailContent.ContentType.PLAIN_TEXT));
        return draftMailFragment;
    }

    @Override
    protected void setBodyText(String bodyTrimmed) {
        // The stored `bodyText` field is used here, not the `bodyTrimmed` argument. A body that
        // opens with the signature delimiter gets two blank lines put in front of it, so "--\nBob"
        // becomes "\n\n--\nBob". The field itself is changed.
        if (bodyText != null && bodyText.startsWith("--\n")) {
            bodyText = "\n\n" + bodyText;
        }
        bodyField.setText(new SpannableStringBuilder(bodyText), TextView.BufferType.SPANNABLE);
    }

    @Override
    protected void onAttachmentsChanged() {
        super.onAttachmentsChanged();
        // After the superclass handles the attachment change, the draft content is loaded again.
        loadContent();
    }

    @Override
    public boolean isContentUnchanged() {
        // While offline, or before content has loaded, the draft counts as unchanged and nothing
        // is offered for saving.
        if (!NetworkUtils.isNetworkAvailable(getActivity()) || content == null) {
            // offline or without loaded content there is nothing to save
            return true;
        }
        return super.isContentUnchanged();
    }

    @Override
    protected void readMailContent() {
        super.readMailContent();
        // The Bcc recipients come from the loaded content's Bcc value after the superclass has
        // read the rest, so `content` must not be null here.
        bccRecipients = parseBccTokens();
        addAttachments();
    }

    private Rfc822Token[] parseBccTokens() {
        return Rfc822Tokenizer.tokenize(content.getBcc());
    }

    @Override
    protected String getSendingModeId() {
        return content.getId();
    }

    @Override
    protected boolean hasMoneyAttachments() {
        // Money attachments count only while the attachments editor holds at least one attachment;
        // with an empty list the result is false even if the superclass says true.
        return super.hasMoneyAttachments() && getAttachmentsEditor().getCurrentAttachments().size() != 0;
    }

    @Override
    protected String getReplyMessageId() {
        return content.getReplyMessageId();
    }

    @Override
    public SendMessageType getSendMessageType() {
        return SendMessageType.DRAFT;
    }

    @Override
    protected String withSignature(String body) {
        // Drafts get no signature added; the body is returned exactly as given.
        return body;
    }

    @Override
    protected boolean isSendEnabled() {
        // Sending stays off until the draft content has been loaded.
        return content != null;
    }

    @Override
    protected DraftType getDraftType() {
        return content.getDraftType();
    }

    @Override
    protected String getForwardMessageId() {
        return content.getForwardMessageId();
    }
}
