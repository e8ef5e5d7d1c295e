/*
 * Composer for redirecting an existing message. It reuses the filled-mail screen but hides the
 * body, CC/BCC, reply and attachment-adding controls and disables the subject. It keeps the
 * original's attachments, clears the recipient lists read from it, and keeps a gray overlay
 * aligned below the header divider on every draw. Sending uses the REDIRECT type with the original
 * message id, and the content always counts as unchanged.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.logic.cmd.sendmessage.SendMessageType;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.fragments.adapter.AttachLocation;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.BaseAttachmentsAdapter;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.rfc822.Rfc822Token;

@AndroidEntryPoint
@LogConfig(logLevel = Level.D, logTag = "RedirectMailFragment")
public class RedirectMailFragment extends Hilt_RedirectMailFragment {

    private View grayOutView;

    public static RedirectMailFragment newInstance(NewMailParameters params, MailAppAnalytics analytics) {
        RedirectMailFragment redirectFragment = new RedirectMailFragment();
        Bundle arguments = FilledMailFragment.createArguments(params, WayToOpenNewEmail.REDIRECT, analytics,
                SelectMailContent.ContentType.HTML, SelectMailContent.ContentType.PLAIN_TEXT);
        redirectFragment.setArguments(arguments);
        return redirectFragment;
    }
    /**
     * Hides controls after the superclass has built the view, so every id used here must exist in
     * the layout the superclass inflates.
     */
    @Override
    public View onCreateView2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView2(inflater, container, savedInstanceState);
        rootView.findViewById(R.id.reply_buttons).setVisibility(View.GONE);
        rootView.findViewById(R.id.mailbox_create_new_body).setVisibility(View.GONE);
        rootView.findViewById(R.id.copy).setVisibility(View.GONE);
        rootView.findViewById(R.id.blind_copy).setVisibility(View.GONE);
        rootView.findViewById(R.id.copy_blind_copy).setVisibility(View.GONE);
        rootView.findViewById(R.id.gray_line_divider_1).setVisibility(View.GONE);
        rootView.findViewById(R.id.gray_line_divider_4).setVisibility(View.GONE);
        rootView.findViewById(R.id.add_attach_btn).setVisibility(View.GONE);
        subjectField.setEnabled(false);
        getEditButton().setVisibility(View.GONE);
        getDeleteButton().setVisibility(View.GONE);
        final View divider = rootView.findViewById(R.id.gray_line_divider_5);
        grayOutView = rootView.findViewById(R.id.gray_out);
        grayOutView.setVisibility(View.VISIBLE);
        // Keeps the gray overlay starting right at the divider below the header
        rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs before every frame. The offset is the divider's top relative to the root's
                // top: root top 100 and divider top 340 give 240. Returning true lets the draw go
                // ahead.
                Rect dividerRect = new Rect();
                Rect rootRect = new Rect();
                rootView.getGlobalVisibleRect(rootRect);
                divider.getGlobalVisibleRect(dividerRect);
                int offset = dividerRect.top - rootRect.top;
                grayOutView.setTop(offset);
                return true;
            }
        });
        return rootView;
    }

    /**
     * Empties To, CC and BCC after the superclass has filled them from the original, so only
     * recipients entered here are used. Attachments are added first and the body field is hidden.
     */
    @Override
    protected void readMailContent() {
        super.readMailContent();
        addAttachments();
        toRecipients = new Rfc822Token[]{};
        ccRecipients = new Rfc822Token[]{};
        bccRecipients = new Rfc822Token[]{};
        bodyField.setVisibility(View.GONE);
    }

    /**
     * Identifies the send by the original message id taken from the header info.
     */
    @Override
    protected String getSendingModeId() {
        return getHeaderInfo().getMailMessageId();
    }

    @Override
    protected boolean hasMoneyAttachments() {
        return true;
    }

    /**
     * Turns off choosing a send date for this screen.
     */
    @Override
    protected boolean isSendDateAllowed() {
        return false;
    }

    @Override
    public SendMessageType getSendMessageType() {
        return SendMessageType.REDIRECT;
    }

    /**
     * Reports the content as unchanged whatever the user does on this screen.
     */
    @Override
    public boolean isContentUnchanged() {
        return true;
    };

    /**
     * Starts with an empty list. The click, long-click and delete callbacks do nothing, matching
     * the hidden edit and delete buttons.
     */
    @Override
    protected BaseAttachmentsAdapter createAttachmentsAdapter() {
        return new AttachmentsAdapter(getActivity(),
                new ArrayList<>(),
                getLogin5(),
                new AttachmentsAdapter.OnAttachClickListener() {
                    @Override
                    public void onAttachClicked(int position) {

                    }

                    @Override
                    public void onAttachLongClicked(int position) {

                    }
                },
                new BaseAttachmentsAdapter.DeleteAttachmentCallback() {
                    @Override
                    public void onDeleteAttachment(int position) {

                    }
                },
                AttachLocation.MAIL_WRITE);
    }

    /**
     * Both factory getters return the fixed redirect factory for an existing message.
     */
    @Override
    public HtmlBodyFactory getHtmlBodyFactory2() {
        return getDefaultHtmlBodyFactory();
    }

    @NonNull
    @Override
    protected HtmlBodyFactory getDefaultHtmlBodyFactory() {
        return HtmlBodyFactory.FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_EXISTING_REDIRECT;
    }

    @Override
    WebViewState restoreWebViewState(Bundle savedInstanceState) {
        return WebViewState.OPENED;
    }

    @Override
    protected void setReplyButtonsVisibility(int visibility) {
        super.setReplyButtonsVisibility(View.GONE);
    }

    /**
     * Empty, so no editable body text is filled in.
     */
    @Override
    protected void fillEditableBody() {}
}
