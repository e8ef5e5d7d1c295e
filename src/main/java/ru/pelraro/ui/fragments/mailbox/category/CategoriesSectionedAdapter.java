/*
 * List adapter for category selection that draws every section header as a thin divider row
 * instead of a caption. It also blocks taps on highlighted category rows. A header view handed
 * back as convertView is reused as is, so createDividerView runs only for a fresh row.
 */
package ru.pelraro.ui.fragments.mailbox.category;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import ru.pelraro.ui.fragments.adapter.SectionedListAdapter;
import ru.pelraro.utils.ViewUtils;

public class CategoriesSectionedAdapter extends SectionedListAdapter {

    public CategoriesSectionedAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getSectionHeaderView(String caption, int position, View convertView, ViewGroup parent) {
        return convertView == null ? createDividerView(parent) : convertView;
    }

    // Section header: a 15dp high row with a 1dp divider line centered vertically
    @NonNull
    private View createDividerView(ViewGroup parent) {
        final Context context = parent.getContext();
        FrameLayout viewRoot = new FrameLayout(context);
        int outerPadding15 = ViewUtils.dpToPx(15.0F, context);
        // A row inside a list view needs AbsListView.LayoutParams. The 15dp height is the whole
        // header, and the divider is centered within it.
        viewRoot.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, outerPadding15));
        View divider = new View(context);
        divider.setBackgroundColor(context.getResources().getColor(R.color.divider_primary));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(1.0F, context));
        lp.gravity = Gravity.CENTER_VERTICAL;
        viewRoot.addView(divider, lp);
        return viewRoot;
    }

    @Override
    public boolean isEnabled(int position) {
        if (!super.isEnabled(position)) {
            return false;
        }
        // The cast assumes that every position the superclass reports as enabled holds a
        // SelectCategoryPresenter.View.ViewModel. A highlighted item is reported as disabled so it
        // cannot be picked.
        SelectCategoryPresenter.View.ViewModel category = (SelectCategoryPresenter.View.ViewModel)getItem(position);
        return !category.isHighlighted();
    }
}
