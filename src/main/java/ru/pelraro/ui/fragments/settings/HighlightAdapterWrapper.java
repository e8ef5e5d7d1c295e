/*
 * Wraps a ListAdapter and forwards every call to it, changing only getView. The row at the
 * highlighted position gets a promo background and a visible star shield; every other row has its
 * shield hidden and its background cleared. The index set through setHighlightedPosition takes
 * effect the next time views are requested, e.g. after notifyDataSetChanged. That call reaches the
 * delegate only when the delegate is a BaseAdapter. Observers are registered on the delegate
 * itself, so change notifications come from it.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

/**
 * Данный декоратор добавляет подсветку + иконку звездочки для одного из элементов адаптера,
 * подрзаумевает что decorator будет использоваться для элементов одного конкретного адаптера.
 * Для текущего списка, чтобы звездочка отображалась корректно в списке элементов отличных от PreferenceScreeen.OrderedPreferenceGroup
 * нужно указать в темплейетах элементов для поля Preference title параметр android:id="@android:id/title"
 */
public class HighlightAdapterWrapper implements ListAdapter {

    private final ListAdapter delegate;
    /**
     * -1 means no row is highlighted; setHighlightedPosition clamps lower values to -1.
     */
    private int selectedPosition = -1;
    /**
     * Created once from R.color.bg_promo and reused for whichever row is highlighted.
     */
    private final Drawable highlightBackground;

    HighlightAdapterWrapper(@NonNull Context ctx, @NonNull ListAdapter delegate) {
        this.delegate = delegate;
        this.highlightBackground = new ColorDrawable(ContextCompat.getColor(ctx, R.color.bg_promo));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = delegate.getView(position, convertView, parent);
        if (view != null) {
            // Row views are recycled through convertView, so the other branch must undo the shield
            // and background that a recycled, formerly highlighted row may still carry.
            if (position == selectedPosition) {

                View imageView = getOrCreateShield(view);
                imageView.setVisibility(View.VISIBLE);

                view.setBackground(highlightBackground);
            } else {
                View imageView = view.findViewWithTag("promo_shield");
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                // Clearing to null also drops any background the delegate itself set on the row.
                view.setBackground(null);
            }
        }
        return view;
    }

    /**
     * Finds the shield by its tag, so it is inflated at most once per row view. On first use the
     * layout is inflated into the parent of the view with id android.R.id.title, so the row must
     * contain that id. inflate with a root attaches the layout and returns the root, which is why
     * the shield is then looked up by R.id.promo_shield.
     */
    private View getOrCreateShield(View view) {
        View imageView = view.findViewWithTag("promo_shield");
        if (imageView == null) {
            View v = LayoutInflater.from(view.getContext()).inflate(R.layout.promo_shield,
                    ((ViewGroup) view.findViewById(android.R.id.title).getParent()));
            imageView = v.findViewById(R.id.promo_shield);
            imageView.setTag("promo_shield");
            ((ImageView) imageView).setImageDrawable(createPromoShieldDrawable(view.getContext()));
        }
        return imageView;
    }

    /**
     * Draws the star over the shield background, inset on all four sides by the
     * promo_settings_star_padding dimension.
     */
    private Drawable createPromoShieldDrawable(Context c) {
        int promoStarPadding = c.getResources().getDimensionPixelSize(R.dimen.promo_settings_star_padding);
        Drawable shieldBackgroundDrawable = ContextCompat.getDrawable(c, R.drawable.promo_shield);
        Drawable starIconDrawable = c.getDrawable(R.drawable.ic_star_promo_small);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shieldBackgroundDrawable, starIconDrawable});
        layerDrawable.setLayerInset(1, promoStarPadding, promoStarPadding, promoStarPadding, promoStarPadding);
        return layerDrawable;
    }

    /**
     * Does nothing when the delegate is not a BaseAdapter.
     */
    public void notifyDataSetChanged() {
        if (this.delegate instanceof BaseAdapter) {
            ((BaseAdapter) this.delegate).notifyDataSetChanged();
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        return delegate.areAllItemsEnabled();
    }

    public void setHighlightedPosition(int position) {
        // E.g. -5 becomes -1 and 3 stays 3; there is no upper check, so an index at or past
        // getCount matches no row.
        this.selectedPosition = Math.max(position, -1);
    }

    /**
     * This and the remaining overrides forward unchanged, so counts, ids and view types are those
     * of the wrapped adapter.
     */
    @Override
    public int getCount() {
        return delegate.getCount();
    }

    @Override
    public Object getItem(int position) {
        return delegate.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return delegate.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return delegate.getViewTypeCount();
    }

    @Override
    public boolean hasStableIds() {
        return delegate.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        delegate.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        delegate.unregisterDataSetObserver(observer);
    }
}
