/*
 * Provides an auto-complete text field whose input connection turns one-character backward
 * deletions into dispatched DEL key presses, so the view itself receives a key event even when the
 * keyboard edits text directly. When no hint is set, the constructor seeds the field with a
 * zero-width space and places the cursor after it. onCreateInputConnection wraps every platform
 * connection in the nested wrapper, which holds the view weakly and forwards every other deletion
 * unchanged to the wrapped connection.
 */
package ru.pelraro.view.letterview;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * AutoCompleteTextView whose input connection turns a single-character backward
 * deletion into a DEL key event.
 */
@LogConfig(logTag = "CompoundAutoCompleteTextView", logLevel = Level.D)
public class CompoundAutoCompleteTextView extends AutoCompleteTextView {

    private static final Log log = Log.getLog(CompoundAutoCompleteTextView.class);

    public CompoundAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public CompoundAutoCompleteTextView(Context context, AttributeSet attrs) {
        // Falls back to the platform's default auto-complete style attribute, so the view is
        // themed like a stock AutoCompleteTextView.
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public CompoundAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A hint is only shown while the text is empty, so the placeholder is added only when
        // there is no hint to hide.
        if (TextUtils.isEmpty(getHint())) {
            log.d("Using invisible symbol");
            // zero-width space placeholder
            setText("\u200B");
            // Index 1 puts the cursor just after the one-character placeholder, leaving a
            // character before it.
            setSelection(1);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(@NotNull EditorInfo outAttrs) {
        final InputConnection ic = super.onCreateInputConnection(outAttrs);
        return new CustomInputConnectionWrapper(this, ic, true);
    }

    private static class CustomInputConnectionWrapper extends InputConnectionWrapper {
        /**
         * Held weakly so the connection does not keep the view alive.
         */
        private final WeakReference<EditText> editTextRef;

        public CustomInputConnectionWrapper(EditText editText, InputConnection target, boolean mutable) {
            super(target, mutable);
            editTextRef = new WeakReference<>(editText);
        }

        private void sendDownUpKeyEvent(int keyCode) {
            log.d(String.format("CustomInputConnectionWrapper.sendDownUpKeyEventForBackwardCompatibility(%d)", keyCode));

            final EditText editText = editTextRef.get();
            if (editText == null) {
                return;
            }
            long eventTime = SystemClock.uptimeMillis();
            editText.dispatchKeyEvent(new KeyEvent(eventTime, eventTime,
                    KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0));
            // The up event reuses the down event's time as its down time, so the two events form
            // one press.
            editText.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(),
                    eventTime, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL, 0));
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            log.d(String.format("CustomInputConnectionWrapper.deleteSurroundingText(%d, %d)", beforeLength, afterLength));

            // a single backward deletion is sent as a DEL key press instead
            if (isPlaceholderDeletion(beforeLength, afterLength)) {
                sendDownUpKeyEvent(KeyEvent.KEYCODE_DEL);
                // Returning true without calling super means the connection itself deletes
                // nothing.
                return true;
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        private boolean isPlaceholderDeletion(int beforeLength, int afterLength) {
            // For example, (1, 0) becomes a key press, while (2, 0) or (1, 1) go to the wrapped
            // connection.
            return beforeLength == 1 && afterLength == 0;
        }
    }
}
