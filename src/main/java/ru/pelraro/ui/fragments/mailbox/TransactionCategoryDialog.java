/*
 * Shows a list dialog of transaction categories and returns the one the user taps to the caller as
 * a result Intent. The caller passes the currently selected category through newInstance.
 * onCreateDialog loads the configuration, builds an adapter that marks that category, and attaches
 * a click listener that maps the tapped position back to a category. The adapter and the listener
 * each choose the new or the old category list from the same configuration flag, so positions line
 * up. The new design also adds a Cancel button and uses plainly tinted icons instead of
 * state-dependent ones.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

import java.util.List;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.translations.TextSetterCompat;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.uikit.dialog.AlertDialog;
import ru.pelraro.uikit.view.HighlightedTextView;
import ru.pelraro.utils.Locator;

public class TransactionCategoryDialog extends ResultReceiverDialog {

    /**
     * Set in onCreateDialog before the adapter and listener are created, because both read it.
     */
    private Configuration configuration;

    /**
     * The selection is stored as a Serializable argument under the key that onCreateDialog reads
     * back, so it survives fragment recreation.
     */
    public static TransactionCategoryDialog newInstance(MailItemTransactionCategory selectedCategory) {
        Bundle args = new Bundle();
        args.putSerializable("transaction_category", selectedCategory);
        TransactionCategoryDialog instance = new TransactionCategoryDialog();
        instance.setArguments(args);
        return instance;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Loaded first because createAdapter and CategoryItemClickListener both depend on it.
        configuration = Locator.from(getContext())
                .locate(ConfigurationRepository.class)
                .getConfiguration();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        ListAdapter categoriesAdapter = createAdapter(
                (MailItemTransactionCategory) getArguments().getSerializable("transaction_category")
        );
        builder.setAdapter(
                categoriesAdapter,
                new CategoryItemClickListener(configuration)
        );
        builder.setTitle(R.string.advanced_search_transaction_category);
        if (configuration.isNewTransactionCategoriesDesign()) {
            // Cancel only dismisses the dialog and does not call sendResult.
            builder.setNegativeButton(com.vk.qr.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dismiss();
                }
            });
        }
        // The builder produces a wrapper object, and the platform Dialog the fragment must return
        // is taken from it.
        return builder.create().getDialog();
    }

    private ListAdapter createAdapter(MailItemTransactionCategory selectedCategory) {
        return new CategoriesAdapter(getContext(), configuration, selectedCategory);
    }

    /**
     * Adapter over the configured categories. A row counts as selected only when its category is
     * the same object as selectedCategory, because the comparison uses == rather than equals.
     */
    private static class CategoriesAdapter extends BaseAdapter {

        private List<MailItemTransactionCategory> categories;

        private LayoutInflater inflater;

        private Context context;

        private final Configuration configuration;

        private MailItemTransactionCategory selectedCategory;

        public CategoriesAdapter(Context context,
                                 Configuration configuration,
                                 MailItemTransactionCategory selectedCategory) {
            this.configuration = configuration;
            // Must pick the same list as CategoryItemClickListener, so that a row position means
            // the same category in both places.
            if (this.configuration.isNewTransactionCategoriesDesign()) {
                categories = this.configuration.getNewTransactionCategories();
            } else {
                categories = this.configuration.getTransactionCategories();
            }
            inflater = LayoutInflater.from(context);
            this.context = context;
            this.selectedCategory = selectedCategory;
        }

        /**
         * New design: one drawable tinted with the category colour and no state handling, returned
         * as null if the resource cannot be loaded. Old design: a StateListDrawable whose pressed
         * state uses the category colour, and whose default state uses the neutral icon colour
         * unless the row is selected.
         */
        private Drawable createIcon(int iconRes, int colorRes, boolean selected) {
            if (this.configuration.isNewTransactionCategoriesDesign()) {
                Drawable drawable = ContextCompat.getDrawable(context, iconRes);
                if (drawable != null) {
                    drawable.setTint(ContextCompat.getColor(context, colorRes));
                }
                return drawable;
            }
            StateListDrawable stateListDrawable = new StateListDrawable();
            // mutate() gives this drawable its own state, so tinting it does not tint other
            // drawables loaded from the same resource.
            Drawable state_pressed = context.getDrawable(iconRes).mutate();
            state_pressed.setTint(ContextCompat.getColor(context, colorRes));
            state_pressed.setAlpha(255);
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, state_pressed);

            if (!selected) {
                Drawable state_empty_selected = context.getDrawable(iconRes).mutate();
                state_empty_selected.setTint(ContextCompat.getColor(context, R.color.icon));
                // An empty state array matches any state, so it must be added after the pressed
                // entry; StateListDrawable uses the first entry that matches.
                stateListDrawable.addState(new int[]{}, state_empty_selected);
            } else {
                // A selected row reuses the pressed drawable as its default, so it always shows
                // the category colour.
                stateListDrawable.addState(new int[]{}, state_pressed);
            }
            return stateListDrawable;
        }

        private ColorStateList createTextColors(int colorRes, boolean selected) {
            // The first matching state wins and the empty array is the fallback. For an unselected
            // row, pressed or selected states use the category colour and any other state uses the
            // normal text colour.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_pressed},
                    new int[]{android.R.attr.state_selected},
                    new int[]{}
            };
            int color = ContextCompat.getColor(context, colorRes);
            int[] colors = new int[]{
                    color,
                    color,
                    ContextCompat.getColor(context, R.color.text)
            };
            // A selected row uses the category colour in every state.
            if (selected) {
                states = new int[][]{
                        new int[]{}
                };
                colors = new int[]{
                        color
                };
            }
            // An alpha of 204 out of 255 gives 80 percent opacity for every colour in the list.
            return new ColorStateList(states, colors).withAlpha(204);
        }

        private void bindIcon(int position, ImageView imageView) {
            MailItemTransactionCategory category = categories.get(position);
            MailItemTransactionCategory.TransactionInfo transactionInfo = category.getTransactionInfo();
            // When the category has no transaction info, the image view is left as it is.
            if (transactionInfo != null) {
                imageView.setImageDrawable(
                        createIcon(transactionInfo.getIconRes(), transactionInfo.getColorRes(), selectedCategory == category)
                );
            }
        }

        private void bindTitle(int position, HighlightedTextView textView) {
            MailItemTransactionCategory category = categories.get(position);
            MailItemTransactionCategory.TransactionInfo transactionInfo = category.getTransactionInfo();
            if (transactionInfo != null) {
                textView.setTextColor(
                        createTextColors(transactionInfo.getColorRes(), selectedCategory == category)
                );
                TextSetterCompat.setText(textView, transactionInfo.getTitleRes());
                // Highlighting uses the same reference comparison as the colours and icon.
                textView.setHighlighted(selectedCategory == category);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is passed in. The ViewHolder stored in
            // the tag saves the findViewById lookups when a view is reused.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.category_list_item, null);
                ViewHolder holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(com.vk.superapp.R.id.category_icon);
                holder.title = (HighlightedTextView) convertView.findViewById(R.id.category_name);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            bindTitle(position, holder.title);
            bindIcon(position, holder.icon);
            return convertView;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Object getItem(int position) {
            return categories.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids come from the category's hashCode, so they are only as stable and distinct
            // as that hash.
            return categories.get(position).hashCode();
        }

        private static class ViewHolder {
            HighlightedTextView title;
            ImageView icon;
        }
    }

    /**
     * An inner, non-static class, so it can call the dialog's sendResult.
     */
    private class CategoryItemClickListener implements DialogInterface.OnClickListener {

        List<MailItemTransactionCategory> categories;

        CategoryItemClickListener(Configuration configuration) {
            if (configuration.isNewTransactionCategoriesDesign()) {
                this.categories = configuration.getNewTransactionCategories();
            } else {
                this.categories = configuration.getTransactionCategories();
            }
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            Intent intent = new Intent();
            // Returns the tapped category under the key selected_category together with RESULT_OK.
            intent.putExtra("selected_category", categories.get(i));
            sendResult(Activity.RESULT_OK, intent);
        }
    }
}
