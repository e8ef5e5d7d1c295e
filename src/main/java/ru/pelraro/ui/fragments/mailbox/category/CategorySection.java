/*
 * List section that shows selectable categories, one row per SelectCategoryPresenter view model,
 * using the select_category_item layout. getView reuses recycled rows through a ViewHolder stored
 * in the view's tag. bindItem then fills the icon, name and highlight state from the model.
 * Highlighted items are drawn highlighted and reported as disabled, the same rule
 * CategoriesSectionedAdapter applies.
 */
package ru.pelraro.ui.fragments.mailbox.category;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.fly.app.mail.R;

import java.util.List;

import ru.pelraro.ui.fragments.adapter.OptionSection;
import ru.pelraro.ui.fragments.adapter.metathreads.Colorizer;
import ru.pelraro.uikit.view.HighlightedTextView;
import ru.pelraro.uikit.view.HightLightedLayout;

public class CategorySection extends OptionSection<SelectCategoryPresenter.View.ViewModel> {

    CategorySection(Context context, List<SelectCategoryPresenter.View.ViewModel> categoryViewModels) {
        super(context, categoryViewModels);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_category_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row got its ViewHolder tag when it was inflated above, so the
            // findViewById lookups run only once per row.
            holder = (ViewHolder) convertView.getTag();
        }
        bindItem(position, holder);
        return convertView;
    }

    private void bindItem(int position, ViewHolder holder) {
        SelectCategoryPresenter.View.ViewModel category = getItem(position);
        holder.highlightLayout.setHighlighted(category.isHighlighted());
        // mutate gives this row its own drawable state, so tinting it does not recolor the same
        // icon in other rows that share the resource's constant state.
        Drawable icon = VectorDrawableCompat.create(holder.iconView.getResources(), category.getIcon(), null).mutate();
        Colorizer.applyTint(icon, category.getIconTintColor());
        holder.iconView.setImageDrawable(icon);
        holder.nameText.setText(category.getName());
        // The container and the text both get the flag, so a reused row also drops a previous
        // highlight.
        holder.nameText.setHighlighted(category.isHighlighted());
    }

    @Override
    public boolean isEnabled(int position) {
        SelectCategoryPresenter.View.ViewModel category = getItem(position);
        return !category.isHighlighted();
    }

    private static class ViewHolder {
        HighlightedTextView nameText;
        ImageView iconView;
        HightLightedLayout highlightLayout;

        public ViewHolder(View root) {
            nameText = root.findViewById(R.id.category_name);
            iconView = root.findViewById(com.vk.superapp.R.id.category_icon);
            highlightLayout = root.findViewById(R.id.category_layout);
        }
    }
}
