/*
 * Renders each option of a section as a folder-list row whose folder_list_item block is shown when
 * isSelectable is true and hidden otherwise, fading in or out over 200 ms while isExpanded is set.
 * getView inflates or reuses the layout from getLayoutRes, sets the divider and placeholders, then
 * hands filling to bindItemView. bindItemView loads the icon, tints the icon and its background
 * through the private helpers, and writes the label and trailing icon. Both animations clear the
 * expanded flag when they end, so later calls bind without animating.
 */
package ru.pelraro.ui.fragments.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.fly.app.mail.R;

import java.util.List;

import ru.pelraro.ui.utils.UiExtensionsKt;
import ru.pelraro.util.BuildVariantHelper;
import ru.pelraro.utils.UtilExtensionsKt;

/**
 * Subclasses can replace the layout through getLayoutRes and the row contents through
 * bindItemView, which getView calls on every path.
 */
public class FolderListSection extends OptionSection<OptionsAdapter.OptionItemInfo> {

    public FolderListSection(Context context, List<OptionsAdapter.OptionItemInfo> options) {
        super(context, options);
    }

    public FolderListSection(Context context, List<OptionsAdapter.OptionItemInfo> options, boolean isCompact, boolean isSelectable) {
        super(context, options, isCompact);
        this.selectable = isSelectable;
    }

    /**
     * A backgroundTint of 0 leaves the view untouched. Otherwise the icon is centred even when the
     * build variant turns backgrounds off. The background drawable is wrapped and mutated before
     * tinting, so the colour goes to this view's copy and not to every user of the resource.
     */
    private void applyIconBackground(@NonNull ImageView imageView, @AttrRes int backgroundTint) {
        if (backgroundTint != 0) {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            if (!BuildVariantHelper.isIconBackgroundDisabled()) {
                int tintColor = UiExtensionsKt.resolveThemeColor(imageView.getContext(), backgroundTint);
                Drawable background = DrawableCompat.wrap(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_account_item_background)).mutate();
                background.setTint(tintColor);
                imageView.setBackground(background);
            }
        }
    }

    /**
     * Resolves the theme attribute to a colour and tints the drawable through a mutated wrapper.
     * An attribute of 0 leaves the icon's own colours.
     */
    private void applyIconTint(@NonNull Context context, @NonNull Drawable drawable, @AttrRes int tint) {
        if (tint != 0) {
            int tintColor = UiExtensionsKt.resolveThemeColor(context, tint);
            DrawableCompat.wrap(drawable).mutate().setTint(tintColor);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view = convertView != null ? convertView : getInflater().inflate(getLayoutRes(), parent, false);

        // The shadow divider above the row shows only in compact mode. It is set again on every
        // call, since a recycled view may come from either state.
        view.findViewById(R.id.top_shadow_divider).setVisibility(isCompact() ? View.VISIBLE : View.GONE);

        final View topPlaceholder = view.findViewById(R.id.top_placeholder);
        final View bottomPlaceholder = view.findViewById(R.id.bottom_placeholder);

        // Both placeholders take the limit values directly as visibility constants; methods of
        // these names in LeelooSignOutOptionSection return View.GONE or View.VISIBLE.
        topPlaceholder.setVisibility(getItemLimit());
        bottomPlaceholder.setVisibility(getDefaultItemLimit());

        final View folderListItem = view.findViewById(R.id.folder_list_item);
        if (isSelectable()) {
            // Fade-in runs only while expanded and while the block is not yet visible. Alpha drops
            // to 0, the block is shown and bound, then it animates to 1 over 200 ms and clears the
            // expanded flag.
            if (isExpanded() && folderListItem.getVisibility() != View.VISIBLE) {
                folderListItem.setAlpha(0f);
                folderListItem.setVisibility(View.VISIBLE);
                bindItemView(view, position);

                folderListItem.animate()
                        .setDuration(200)
                        .alpha(1f)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                setExpanded(false);
                            }
                        });
            } else {
                view.findViewById(R.id.folder_list_item).setVisibility(View.VISIBLE);
                bindItemView(view, position);
            }
        } else {
            // In the mirror case, the block is still visible while expanded, so it fades to 0. It
            // is hidden and rebound only after the animation ends, which keeps the content in
            // place during the fade.
            if (isExpanded() && folderListItem.getVisibility() != View.GONE) {
                final View itemView = view;
                folderListItem.animate()
                        .setDuration(200)
                        .alpha(0f)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                setExpanded(false);
                                folderListItem.setVisibility(View.GONE);
                                bindItemView(itemView, position);
                            }
                        });
            } else {
                view.findViewById(R.id.folder_list_item).setVisibility(View.GONE);
                bindItemView(view, position);
            }
        }
        return view;
    }

    @LayoutRes
    protected int getLayoutRes() {
        return R.layout.folder_list_item;
    }

    /**
     * Every value comes from getItem(position), looked up again for each field. A right icon id of
     * 0 puts no drawable after the label, since setCompoundDrawablesWithIntrinsicBounds treats 0
     * as none.
     */
    protected void bindItemView(View view, int position) {
        final ImageView icon = (ImageView) view.findViewById(R.id.left_icon);
        final Drawable drawable = UtilExtensionsKt.loadDrawable(icon.getContext(), getItem(position).getIcon());
        applyIconTint(icon.getContext(), drawable, getItem(position).getIconTint());
        applyIconBackground(icon, getItem(position).getIconBackgroundTint());
        icon.setImageDrawable(drawable);
        TextView textView = (TextView) view.findViewById(com.vk.qr.R.id.text);
        textView.setText(getItem(position).getLabel());

        int rightIconId = getItem(position).getRightIcon();
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIconId, 0);
    }
}
