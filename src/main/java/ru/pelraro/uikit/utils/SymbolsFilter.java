package ru.pelraro.uikit.utils;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Фильтр ввода, который удаляет из строки идущие подряд (2 и более) символы направления текста
 */
public class SymbolsFilter implements InputFilter {

    private final Matcher bidiMatcher;

    public SymbolsFilter() {
        // Only runs of two or more left-to-right or right-to-left marks match; a single mark is
        // kept.
        bidiMatcher = Pattern.compile("([\u200E\u200F]{2,})").matcher("");
    }

    private CharSequence stripBidiMarks(final CharSequence output, final int start, final int end) {
        // The matcher must already have been reset to the input; with no match, null keeps the
        // input unchanged.
        if (bidiMatcher.find()) {
            final String matched = bidiMatcher.replaceAll("");
            if (output instanceof Spanned) {
                final SpannableString result = new SpannableString(matched);
                // Spans are copied at offset 0 over the part of the original range as long as the
                // stripped text; removing the marks shortens the text, so span positions may shift.
                TextUtils.copySpansFrom((Spanned) output, start, start + matched.length(), null, result, 0);
                return result;
            }
            return matched;
        }
        return null;
    }

    @Override
    public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart,
                               final int dend) {
        // Matches only the inserted range, not the existing text in dest.
        bidiMatcher.reset(source.subSequence(start, end));
        final CharSequence out;
        out = stripBidiMarks(source, start, end);

        // Resetting drops the reference to the input text; the shared matcher means one filter
        // instance should not run on several threads at once.
        bidiMatcher.reset("");
        return out;
    }
}
