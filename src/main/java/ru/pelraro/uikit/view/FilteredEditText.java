/*
 * An edit text that adds a SymbolsFilter after the filters of every non-null array passed to
 * setFilters.
 */
package ru.pelraro.uikit.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Arrays;

import ru.pelraro.uikit.utils.SymbolsFilter;

public class FilteredEditText extends EditText
{
    public FilteredEditText(Context context)
    {
        super(context);
    }

    public FilteredEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FilteredEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setFilters(InputFilter[] filters)
    {
        if (filters != null)
        {
            // A new array one element longer keeps the caller's filters in order, e.g. one length
            // filter becomes two with SymbolsFilter last; null is passed on unchanged.
            filters = Arrays.copyOf(filters, filters.length + 1);
            filters[filters.length - 1] = new SymbolsFilter();
        }
        super.setFilters(filters);
    }
}
