/*
 * An autocomplete text view that adds a SymbolsFilter after whatever input filters it is given.
 */
package ru.pelraro.uikit.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import java.util.Arrays;

import ru.pelraro.uikit.utils.SymbolsFilter;

public class FilteredAutoCompleteTextView extends AutoCompleteTextView
{
    public FilteredAutoCompleteTextView(Context context)
    {
        super(context);
    }

    public FilteredAutoCompleteTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FilteredAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setFilters(InputFilter[] filters)
    {
        if (filters != null)
        {
            // Copies into a new array one element longer, so the caller's array is untouched and
            // its filters keep their order, e.g. two filters become three with SymbolsFilter last;
            // a null array passes through without the extra filter.
            filters = Arrays.copyOf(filters, filters.length + 1);
            filters[filters.length - 1] = new SymbolsFilter();
        }
        super.setFilters(filters);
    }
}
