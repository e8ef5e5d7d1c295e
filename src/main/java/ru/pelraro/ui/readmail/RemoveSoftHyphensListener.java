/*
 * Watches the system clipboard and, when a new primary clip appears, runs its text through
 * HtmlFormatter.removeSoftHyphens and puts a rewritten copy back. onPrimaryClipChanged reads the
 * first item and the first MIME type, then picks buildPlainClip or buildHtmlClip. It writes the
 * result with setPrimaryClip only when one was built. Rewritten clips carry the label
 * "no_hyphens_text", which lets the listener recognise its own writes when the clipboard notifies
 * it again.
 */
package ru.pelraro.ui.readmail;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.text.TextUtils;

import ru.pelraro.logic.content.HtmlFormatter;

class RemoveSoftHyphensListener implements ClipboardManager.OnPrimaryClipChangedListener {

    private final ClipboardManager clipboardManager;

    RemoveSoftHyphensListener(ClipboardManager clipboardManager) {
        this.clipboardManager = clipboardManager;
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipData clip = clipboardManager.getPrimaryClip();
        if (clip != null) {
            ClipDescription description = clip.getDescription();
            // Clips labelled by this listener were already cleaned; skip them to avoid a loop
            if (clip.getItemCount() > 0
                    && description.getMimeTypeCount() > 0
                    && !TextUtils.equals("no_hyphens_text", description.getLabel())) {
                // Only the first MIME type and the first item are examined, and a rewritten clip
                // holds one item, so any further items of the original clip are dropped.
                String mimeType = description.getMimeType(0);
                ClipData.Item clipItem = clip.getItemAt(0);
                ClipData newClip = null;
                // Any other MIME type, such as a URI or an intent, leaves newClip null and the
                // clipboard untouched.
                if (isPlainMimeType(mimeType)) {
                    newClip = buildPlainClip(clipItem);
                } else if (isHtmlMimeType(mimeType)) {
                    newClip = buildHtmlClip(clipItem);
                }
                if (newClip != null) {
                    clipboardManager.setPrimaryClip(newClip);
                }
            }
        }
    }

    private ClipData buildHtmlClip(ClipData.Item clipItem) {
        String htmlBody = clipItem.getHtmlText();
        CharSequence plainBody = clipItem.getText();
        // Both forms are required, so HTML without plain text is left as it is. Only a change in
        // the HTML triggers the rewrite: if the HTML is unchanged, the clip stays even when the
        // plain text would have changed.
        if (htmlBody != null && plainBody != null) {
            String newPlainBody = HtmlFormatter.removeSoftHyphens(plainBody.toString());
            String newHtmlBody = HtmlFormatter.removeSoftHyphens(htmlBody);
            if (!TextUtils.equals(newHtmlBody, htmlBody)) {
                return ClipData.newHtmlText("no_hyphens_text", newPlainBody, newHtmlBody);
            }
        }
        return null;
    }

    private ClipData buildPlainClip(ClipData.Item clipItem) {
        CharSequence plainBody = clipItem.getText();
        if (plainBody != null) {
            String plainBodyString = plainBody.toString();
            String newPlainBody = HtmlFormatter.removeSoftHyphens(plainBodyString);
            // Returning null when nothing changed keeps ordinary copies from being rewritten.
            if (!TextUtils.equals(plainBodyString, newPlainBody)) {
                return ClipData.newPlainText("no_hyphens_text", newPlainBody);
            }
        }
        return null;
    }

    private boolean isHtmlMimeType(String mimeType) {
        return TextUtils.equals(ClipDescription.MIMETYPE_TEXT_HTML, mimeType);
    }

    private boolean isPlainMimeType(String mimeType) {
        return TextUtils.equals(ClipDescription.MIMETYPE_TEXT_PLAIN, mimeType);
    }
}
