package ru.pelraro.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

import ru.pelraro.registration.ui.Checkable;
import ru.pelraro.registration.ui.PhoneTextLengthChanged;
import ru.pelraro.registration.ui.ValueChecker;
import ru.pelraro.uikit.view.FilteredEditText;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "PhoneEditor", logLevel = Level.V)
public class PhoneEditor extends FilteredEditText implements Checkable<String>,
        PhoneNumberTextWatcher.PhoneReformatListener {

    private static final Log log = Log.getLog(PhoneEditor.class);

    private PhoneTextLengthChanged lengthListener;

    private boolean valid;
    private ValueChecker<String> valueChecker;

    public PhoneEditor(Context context) {
        this(context, null);
    }

    public PhoneEditor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    public PhoneEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    /**
     * Replaces the last "digits" digits with sign, counting from the end, after reformatting to
     * international form when the number parses. If it does not parse, the raw input is masked as
     * given.
     */
    public static String maskNumber(String phone, int digits, char sign) {
        try {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber number = util.parse(phone, Locale.getDefault().getCountry());
            phone = util.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (NumberParseException e) {
            log.w("Unable to parse phone masked phone number");
        }
        if (digits == 0) {
            return phone;
        }

        StringBuilder buffer = new StringBuilder();
        // Works right to left; once k reaches digits, the untouched prefix is put back in one
        // piece.
        for (int i = phone.length() - 1, k = 0; i >= 0; --i) {
            char d = phone.charAt(i);
            if (Character.isDigit(d)) {
                d = sign;
                ++k;
            }
            buffer.insert(0, d);
            if (k >= digits) {
                buffer.insert(0, phone.substring(0, i));
                break;
            }
        }
        return buffer.toString();
    }

    @Override
    public void onPhoneReformatted(String number) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber parsed = null;
        boolean valid;
        try {
            parsed = util.parse(number, Locale.getDefault().getCountry());
        } catch (NumberParseException ignored) {
        }
        if (parsed == null) {
            valid = false;
        } else {
            valid = util.isValidNumber(parsed);
        }
        if (this.valid != valid) {
            this.valid = valid;
            lengthListener.onPhoneValidationChanged(valid);
        }
    }

    public void setup() {
        setInputType(InputType.TYPE_CLASS_PHONE);
        setFilters(new InputFilter[]{
                new PhoneFilter(),
        });
        addTextChangedListener(new PhoneNumberTextWatcher(this));
        setOnFocusChangeListener(this.focusListener);
        setHint(getExampleNumber());
    }

    @Override
    public boolean checkValue() {
        return valueChecker != null && valueChecker.isValid(getContext(), getText().toString());
    }

    public String getDigits() {
        // Strips every non-digit, including the leading '+'.
        return getText().toString().replaceAll("[^0-9]", "");
    }

    public void setLengthListener(PhoneTextLengthChanged lengthListener) {
        this.lengthListener = lengthListener;
    }

    @Override
    public void setValueChecker(ValueChecker<String> valueChecker) {
        this.valueChecker = valueChecker;
    }

    @NonNull
    public static String  getExampleNumber() {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber mobileExample = phoneUtil.getExampleNumberForType(Locale.getDefault().getCountry(),
                PhoneNumberUtil.PhoneNumberType.MOBILE);
        if (mobileExample == null) {
            // Some regions have no example, so the hint is left empty for them.
            return "";
        }
        return phoneUtil.format(mobileExample, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
    }

    private View.OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // An empty field gains focus with "+" and the region's calling code; a region code of
            // 0 means unknown, and then nothing is inserted.
            if (hasFocus && getText().toString().equals("")) {
                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                String region = Locale.getDefault().getCountry();
                int countryCallingCode = phoneUtil.getCountryCodeForRegion(region);
                if (countryCallingCode != 0) {
                    String out = "+" + countryCallingCode;
                    setText(out);
                    setSelection(out.length());
                }
            }
        }
    };

    private static class PhoneFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // allows a leading '+', then only digits with single '-' or ' ' separators
            String filteredSymbols = source.toString().replaceAll("^[^0-9+]|(?!^)[^0-9\\- ]|([- ])[- ]+", "$1");
            // Drops the characters from the 16th digit on, so at most 15 digits are let through
            // per inserted chunk.
            if (filteredSymbols.length() > 15) {
                for (int i = 0, digitsCount = 0; i < filteredSymbols.length(); ++i) {
                    if (Character.isDigit(filteredSymbols.charAt(i))) {
                        ++digitsCount;
                        if (digitsCount > 15) {
                            return filteredSymbols.substring(0, i);
                        }
                    }
                }
            }
            return filteredSymbols;
        }
    }
}
