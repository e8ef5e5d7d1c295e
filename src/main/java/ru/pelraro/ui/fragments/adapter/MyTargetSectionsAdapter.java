/*
 * Draws the rows of an ad sections list for its abstract base: a section header, one row per
 * banner, and a "more" row per section. Each row has a holder that finds its child views, and
 * every view is built from either the banner layout or the section layout. Banner rows show the
 * title, an optional description, an icon with a placeholder fallback, and either a highlight mark
 * or a cross-promo icon. Each bound banner row also reports a view event to analytics.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.my.target.common.models.ImageData;
import com.my.target.nativeads.banners.NativeAppwallBanner;
import com.vk.qr.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.analytics.MailAppDependencies;

public class MyTargetSectionsAdapter extends AbstractMyTargetSectionsAdapter {

    private final LayoutInflater inflater;

    public MyTargetSectionsAdapter(Context context) {
        // Starts with an empty, mutable list of sections.
        this(context, new ArrayList<MyTargetSection>());
    }

    public MyTargetSectionsAdapter(Context context, List<MyTargetSection> sections) {
        super(sections, context);
        inflater = LayoutInflater.from(context);
    }

    /**
     * When the view has no tag a new holder is built by finding each child; a tagged view's tag is
     * returned as the holder.
     */
    private BannerViewHolder getBannerViewHolder(View v) {
        Object holder = v.getTag();
        if (holder == null) {
            BannerViewHolder result = new BannerViewHolder();
            result.title = (TextView)v.findViewById(R.id.text);
            result.icon = (ImageView)v.findViewById(com.fly.app.mail.R.id.left_icon);
            result.crossIcon = (ImageView)v.findViewById(com.fly.app.mail.R.id.icon_crosspromo);
            result.highlightIcon = v.findViewById(com.fly.app.mail.R.id.icon_highlighted);
            result.description = (TextView)v.findViewById(com.vk.superapp.R.id.description);
            return result;
        }
        return (BannerViewHolder)holder;
    }

    private SectionHeaderViewHolder getSectionHeaderViewHolder(View v) {
        Object holder = v.getTag();
        if (holder == null) {
            SectionHeaderViewHolder result = new SectionHeaderViewHolder();
            result.title = (TextView)v.findViewById(R.id.text);
            result.rightLabel = (TextView)v.findViewById(com.fly.app.mail.R.id.section_right_label);
            result.adLabel = v.findViewById(com.fly.app.mail.R.id.section_ad_label);
            return result;
        }
        return (SectionHeaderViewHolder)holder;
    }

    /**
     * A missing image, or one whose bitmap is not yet loaded, shows the placeholder folder icon.
     */
    private void bindIcon(ImageView icon, ImageData image) {
        if (image == null || image.getBitmap() == null) {
            icon.setImageResource(com.fly.app.mail.R.drawable.ic_adman_folders_placeholder);
        } else {
            icon.setImageBitmap(image.getBitmap());
        }
    }

    /**
     * The section's "more" row reuses the banner layout with a fixed label and icon, and hides the
     * description, highlight and cross-promo views.
     */
    @Override
    protected View createSectionView(int sectionPosition, MyTargetSection section, View canReuse,
            ViewGroup parent) {
        if (canReuse == null) {
            // Inflated without a parent, so the root layout params from the XML are not applied.
            canReuse = inflater.inflate(getBannerLayoutResId(), null);
        }
        BannerViewHolder holder = getBannerViewHolder(canReuse);
        holder.title.setText(getContext().getString(com.fly.app.mail.R.string.more));
        holder.icon.setImageResource(getMoreIconResId());
        holder.description.setVisibility(View.GONE);
        holder.highlightIcon.setVisibility(View.INVISIBLE);
        holder.crossIcon.setVisibility(View.INVISIBLE);
        return canReuse;
    }

    @Override
    protected View createBannerView(int position, NativeAppwallBanner banner, View canReuse,
            ViewGroup parent) {
        if (canReuse == null) {
            canReuse = inflater.inflate(getBannerLayoutResId(), null);
        }
        BannerViewHolder holder = getBannerViewHolder(canReuse);
        holder.title.setText(banner.getTitle());
        holder.description.setVisibility(TextUtils.isEmpty(banner.getDescription()) ? View.GONE : View.VISIBLE);
        holder.description.setText(banner.getDescription());
        bindIcon(holder.icon, banner.getIcon());
        // The highlight mark shows only for a highlighted banner that has no cross-promo icon, so
        // the two never appear together.
        holder.highlightIcon.setVisibility(banner.isItemHighlight() && banner.getCrossNotifIcon() == null
                ? View.VISIBLE
                : View.INVISIBLE);
        holder.crossIcon.setVisibility(banner.getCrossNotifIcon() == null
                ? View.INVISIBLE
                : View.VISIBLE);
        // Still bound when the cross icon is null, which sets the placeholder on the hidden view.
        bindIcon(holder.crossIcon, banner.getCrossNotifIcon());
        // Fires on every bind, including when a recycled row is rebound for the same position.
        MailAppDependencies.analytics(getContext()).folderListActionAppView(position);
        return canReuse;
    }

    @Override
    protected View createHeaderView(int sectionPosition, MyTargetSection section, View canReuse,
            ViewGroup parent) {
        if (canReuse == null) {
            // Inflated against the parent without attaching, so the parent supplies its layout
            // params.
            canReuse = inflater.inflate(getSectionLayoutResId(), parent, false);
            // Setting any click listener makes the header clickable, so taps on it are consumed
            // and do nothing.
            canReuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        SectionHeaderViewHolder holder = getSectionHeaderViewHolder(canReuse);
        holder.title.setText(section.getTitle());

        holder.rightLabel.setVisibility(section.hasCategoryHighlight()
                ? View.VISIBLE : View.GONE);

        String labelText = getContext().getResources().getText(com.fly.app.mail.R.string.adman_new).toString();
        // Upper-cases only the first character; for example, "new" becomes "New".
        labelText = labelText.substring(0, 1).toUpperCase() + labelText.substring(1);

        holder.rightLabel.setText(labelText);
        holder.adLabel.setVisibility(View.VISIBLE);

        return canReuse;
    }

    /**
     * Protected so a subclass can supply another banner layout; it must contain every view id the
     * holder looks up.
     */
    @LayoutRes
    protected int getBannerLayoutResId() {
        return com.fly.app.mail.R.layout.folder_list_banner_item;
    }

    @LayoutRes
    protected int getSectionLayoutResId() {
        return com.fly.app.mail.R.layout.folder_list_section_item;
    }

    @DrawableRes
    protected int getMoreIconResId() {
        return com.fly.app.mail.R.drawable.ic_all_apps;
    }

    private static class BannerViewHolder {
        TextView title;
        ImageView icon;
        TextView description;
        View highlightIcon;
        ImageView crossIcon;
    }

    private static class SectionHeaderViewHolder {
        TextView title;
        TextView rightLabel;
        View adLabel;
    }

}
