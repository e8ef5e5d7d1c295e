/*
 * Autocomplete compound text view that appends a SymbolsFilter after any non-null array of input
 * filters it is given.
 */
package ru.pelraro.ui;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import java.util.Arrays;

import ru.pelraro.uikit.utils.SymbolsFilter;
import ru.pelraro.view.letterview.CompoundAutoCompleteTextView;

public class FilteredCompoundAutoCompleteTextView extends CompoundAutoCompleteTextView {

    public FilteredCompoundAutoCompleteTextView(Context context) {
        super(context);
    }

    public FilteredCompoundAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // The array is copied one slot longer, so the caller's array is left unchanged; for
        // example, [LengthFilter] becomes [LengthFilter, SymbolsFilter]. A null array is passed on
        // as it is.
        if (filters != null) {
            filters = Arrays.copyOf(filters, filters.length + 1);
            filters[filters.length - 1] = new SymbolsFilter();
        }
        super.setFilters(filters);
    }
}
