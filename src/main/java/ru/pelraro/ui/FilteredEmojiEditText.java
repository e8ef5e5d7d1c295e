/*
 * Emoji edit text that adds a SymbolsFilter to every non-null set of input filters.
 */
package ru.pelraro.ui;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import github.ankushsachdeva.emojicon.EmojiEditText;

import java.util.Arrays;

import ru.pelraro.uikit.utils.SymbolsFilter;

public class FilteredEmojiEditText extends EmojiEditText {

    public FilteredEmojiEditText(Context context) {
        super(context);
    }

    public FilteredEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // Copies into a longer array instead of changing the caller's; for example, two filters
        // become three, with SymbolsFilter last. Null goes through unchanged.
        if (filters != null) {
            filters = Arrays.copyOf(filters, filters.length + 1);
            filters[filters.length - 1] = new SymbolsFilter();
        }
        super.setFilters(filters);
    }
}
