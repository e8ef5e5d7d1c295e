/*
 * Copies one fixed string to the system clipboard as plain text and then shows a confirmation
 * message, on either a click or a long click. The clip label is optional, and the message defaults
 * to the copied-to-clipboard text.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;

import com.fly.app.mail.R;

import ru.pelraro.util.reporter.AppReporter;

/**
 * Копирует текст в формате "text/plain" с меткой label в буфер обмена и показывает тост.
 */
public class CopyToClipboardListener implements View.OnLongClickListener, View.OnClickListener {
    @StringRes
    private final int labelResId;
    private final String text;
    @StringRes
    private final int toastResId;

    /**
     * Uses no label resource (-1) and the default confirmation message.
     */
    public CopyToClipboardListener(String text) {
        this(-1, text, R.string.copied_to_clipboard_toast);
    }

    public CopyToClipboardListener(@StringRes int labelResId, String text) {
        this(labelResId, text, R.string.copied_to_clipboard_toast);
    }

    public CopyToClipboardListener(@StringRes int labelResId, String text, @StringRes int toastResId) {
        this.labelResId = labelResId;
        this.text = text;
        this.toastResId = toastResId;
    }

    /**
     * The copy is done before the message is shown, so the message only appears after
     * setPrimaryClip has been called.
     */
    public void copyAndNotify(Context context) {
        copyToClipboard(context);
        showCopyToast(context);
    }

    private void copyToClipboard(Context context) {
        // -1 means no label resource was given
        CharSequence label = labelResId == -1 ? "" : context.getString(labelResId);
        // The clip holds a single item whose description declares only the plain-text MIME type.
        ClipData textClipData = new ClipData(
                label,
                new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, new ClipData.Item(text));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(textClipData);
    }

    private void showCopyToast(Context context) {
        AppReporter.getInstance(context).createBuilder()
                .withMessage(toastResId)
                .show();
    }

    @Override
    public void onClick(View v) {
        copyAndNotify(v.getContext());
    }

    @Override
    public boolean onLongClick(View v) {
        copyAndNotify(v.getContext());
        // Returning true marks the long click as handled.
        return true;
    }
}
