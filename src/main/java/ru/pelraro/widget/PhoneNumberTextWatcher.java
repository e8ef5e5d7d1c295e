package ru.pelraro.widget;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

/**
 * Reformats the whole text on each edit and restores the cursor to the spot the formatter
 * remembered.
 */
public class PhoneNumberTextWatcher implements TextWatcher {

    private PhoneReformatListener listener;

    public interface PhoneReformatListener {
        void onPhoneReformatted(String number);
    }

    private boolean mSelfChange = false;
    private AsYouTypeFormatter mFormater = null;

    public PhoneNumberTextWatcher(final PhoneReformatListener listener) {
        mFormater = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(Locale.getDefault().getCountry());
        this.listener = listener;
    }

    /**
     * The variant with position memory is used for the digit just before the cursor, so
     * getRememberedPosition refers to it.
     */
    private String formatDigit(char digit, boolean endOfEditSession) {
        if (endOfEditSession) {
            return mFormater.inputDigitAndRememberPosition(digit);
        } else {
            return mFormater.inputDigit(digit);
        }
    }

    private String formatText(CharSequence text, int cursor) {
        // Marks the character right before the cursor, that is, the last typed one.
        cursor = cursor - 1;

        mFormater.clear();
        char value = 0;
        String lastFormat = null;
        boolean endOfEditSession = false;

        for (int i = 0, length = text.length(); i < length; i++) {
            char tmp = text.charAt(i);

            if (PhoneNumberUtils.isNonSeparator(tmp)) {
                // Each digit is fed only when the next one arrives, so the session flag set at the
                // cursor goes with the right digit.
                if (value != 0) {
                    lastFormat = formatDigit(value, endOfEditSession);
                    endOfEditSession = false;
                }
                value = tmp;
            }
            if (i == cursor) {
                endOfEditSession = true;
            }
        }
        if (value != 0) {
            lastFormat = formatDigit(value, endOfEditSession);
        }
        return lastFormat;
    }

    @Override
    public synchronized void afterTextChanged(final Editable e) {
        // Guards against the re-entrant call caused by the replace below.
        if (mSelfChange) {
            return;
        }

        String formatted = formatText(e, Selection.getSelectionEnd(e));
        if (formatted != null) {
            int pos = mFormater.getRememberedPosition();

            mSelfChange = true;
            e.replace(0, e.length(), formatted, 0, formatted.length());
            // The cursor moves only if the text was not changed again by the filters.
            if (formatted.equals(e.toString())) {
                Selection.setSelection(e, pos);
            }

            mSelfChange = false;
            listener.onPhoneReformatted(e.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int st, int b, int c) {
    }
}
