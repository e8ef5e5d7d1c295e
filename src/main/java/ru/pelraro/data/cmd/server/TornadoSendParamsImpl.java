package ru.pelraro.data.cmd.server;

import ru.pelraro.logic.cmd.attachments.ProgressData;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.ui.fragments.adapter.AttachmentsEditor;

/**
 * Plain holder of the send params of one message.
 */
public class TornadoSendParamsImpl implements TornadoSendEditableParams {

    private final MailboxContext mailboxContext;
    private final DataManager dataManager;
    private String to;
    private String cc;
    private String bcc;
    private String from;
    private String subject;
    private String originalBodyHtml;
    private String bodyText;
    private String bodyHtmlWithQuote;
    private String blockQuote;
    private Priority priority = Priority.NORMAL;
    private AttachmentsEditor attachmentsEditor = new AttachmentsEditor();
    private boolean hasInlineAttaches;
    private long sendDate;
    private String forward;
    private String reply;
    private String draft;
    private String redirect;
    private ProgressListener<ProgressData> progressListener;

    public TornadoSendParamsImpl(MailboxContext mailboxContext, DataManager dataManager) {
        this.mailboxContext = mailboxContext;
        this.dataManager = dataManager;
    }

    @Override
    public MailboxContext getMailboxContext() {
        return mailboxContext;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    @Override
    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    @Override
    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    @Override
    public String getBcc() {
        return bcc;
    }

    public void setBcc(String bcc) {
        this.bcc = bcc;
    }

    @Override
    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    @Override
    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String getOriginalBodyHtml() {
        return originalBodyHtml;
    }

    public void setOriginalBodyHtml(String originalBodyHtml) {
        this.originalBodyHtml = originalBodyHtml;
    }

    @Override
    public String getBodyText() {
        return bodyText;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    @Override
    public String getBodyHtmlWithQuote() {
        return bodyHtmlWithQuote;
    }

    public void setBodyHtmlWithQuote(String bodyHtmlWithQuote) {
        this.bodyHtmlWithQuote = bodyHtmlWithQuote;
    }

    @Override
    public String getBlockQuote() {
        return blockQuote;
    }

    public void setBlockQuote(String blockQuote) {
        this.blockQuote = blockQuote;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    @Override
    public AttachmentsEditor getAttachmentsEditor() {
        return attachmentsEditor;
    }

    public void setAttachmentsEditor(AttachmentsEditor attachmentsEditor) {
        this.attachmentsEditor = attachmentsEditor;
    }

    @Override
    public boolean getHasInlineAttaches() {
        return hasInlineAttaches;
    }

    public void setHasInlineAttaches(boolean hasInlineAttaches) {
        this.hasInlineAttaches = hasInlineAttaches;
    }

    @Override
    public long getSendDate() {
        return sendDate;
    }

    public void setSendDate(long sendDate) {
        this.sendDate = sendDate;
    }

    @Override
    public String getForward() {
        return forward;
    }

    @Override
    public void setForward(String forward) {
        this.forward = forward;
    }

    @Override
    public String getReply() {
        return reply;
    }

    @Override
    public void setReply(String reply) {
        this.reply = reply;
    }

    @Override
    public String getDraft() {
        return draft;
    }

    @Override
    public void setDraft(String draft) {
        this.draft = draft;
    }

    @Override
    public String getRedirect() {
        return redirect;
    }

    @Override
    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    @Override
    public ProgressListener<ProgressData> getProgressListener() {
        return progressListener;
    }

    @Override
    public void setProgressListener(ProgressListener<ProgressData> progressListener) {
        this.progressListener = progressListener;
    }
}
