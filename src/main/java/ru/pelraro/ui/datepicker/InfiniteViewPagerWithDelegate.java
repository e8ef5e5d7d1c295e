/*
 * A ViewPager that forwards adapter, current item, enabled state and page listener calls to a
 * DatePickerViewPager once attachDelegate has been called. Before attachment, the adapter, item
 * and enabled calls go to the superclass. A page listener is only stored, cast to
 * CaldroidFragment.DatePageChangeListener, and handed over on attach. getCurrentItem always reads
 * the delegate, so attachDelegate must run first.
 */
package ru.pelraro.ui.datepicker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.antonyt.infiniteviewpager.InfiniteViewPager;
import com.roomorama.caldroid.CaldroidFragment;

public class InfiniteViewPagerWithDelegate extends InfiniteViewPager
{
    private DatePickerViewPager datePickerPager;
    private CaldroidFragment.DatePageChangeListener pageChangeListener;

    public void attachDelegate (DatePickerViewPager viewPager)
    {
        datePickerPager = viewPager;

        // Copies this pager's item, adapter and enabled state to the delegate. The delegate's
        // setAdapter then moves it to item 1000, replacing the copied item.
        viewPager.setCurrentItem(super.getCurrentItem());
        viewPager.setAdapter(super.getAdapter());
        viewPager.setEnabled(super.isEnabled());

        // A listener set before attachment was stored, not registered, so it is handed over here.
        if (pageChangeListener != null)
        {
            viewPager.setOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    public void setAdapter (PagerAdapter adapter)
    {
        if (datePickerPager == null)
        {
            super.setAdapter(adapter);
        }
        else
        {
            datePickerPager.setAdapter(adapter);
        }
    }

    @Override
    public void setCurrentItem (int position)
    {
        if (datePickerPager == null)
        {
            super.setCurrentItem(position);
        }
        else
        {
            datePickerPager.setCurrentItem(position);
        }
    }

    @Override
    public void setEnabled (boolean enabled)
    {
        if (datePickerPager == null)
        {
            super.setEnabled(enabled);
        }
        else
        {
            datePickerPager.setEnabled(enabled);
        }
    }

    @Override
    public void setOnPageChangeListener (ViewPager.OnPageChangeListener listener)
    {
        if (datePickerPager == null)
        {
            // Any listener that is not a DatePageChangeListener throws ClassCastException here.
            pageChangeListener = (CaldroidFragment.DatePageChangeListener) listener;
        }
        else
        {
            datePickerPager.setOnPageChangeListener(listener);
        }
    }

    public InfiniteViewPagerWithDelegate (Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public InfiniteViewPagerWithDelegate (Context context)
    {
        super(context);
    }

    /**
     * Returns only a listener stored before attachment; later ones go straight to the delegate.
     */
    public CaldroidFragment.DatePageChangeListener getPageChangeListener ()
    {
        return pageChangeListener;
    }

    @Override
    public int getCurrentItem ()
    {
        return datePickerPager.getCurrentItem();
    }
}
