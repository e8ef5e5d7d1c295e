/*
 * Flattens a list of ad sections into one ListView adapter with three row types: a header starting
 * each section, one row per allowed banner, and an optional footer when the section has extra
 * banners. Counts, items and types are recomputed by walking the sections on every call; no
 * offsets are cached. getView dispatches on the row type to abstract view factories and reports
 * each banner id's first display to the ads manager once per adapter instance. setSections swaps
 * the data and notifies the list.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.my.target.nativeads.banners.NativeAppwallBanner;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.mytarget.MyTargetAdsManagerImpl;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "AbstractAdmanSectionsAdapter")
public abstract class AbstractMyTargetSectionsAdapter extends BaseAdapter {

    private final static Log LOG = Log.getLog(AbstractMyTargetSectionsAdapter.class);

    private List<MyTargetSection> sections;

    /**
     * Remembers reported banner ids for the adapter's lifetime; setSections does not clear it, so
     * a banner reported before is not reported again after new sections arrive.
     */
    private List<String> shownBannerIds = new ArrayList<>();

    private final Context context;

    public AbstractMyTargetSectionsAdapter(List<MyTargetSection> sections, Context context) {
        this.sections = sections;
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    /**
     * Three allowed banners plus a non-empty extra list give 3 + 1 footer + 1 header = 5 rows. No
     * allowed banners and no extras give 0, so the section adds no rows and no header.
     */
    private int getSectionItemCount(MyTargetSection section) {
        int itemCount = 0;
        for (NativeAppwallBanner banner : section.getBanners()) {
            if (isBannerAllowed(banner)) {
                itemCount++;
            }
        }
        // hasBanners checks the extra list, so the footer needs both the flag and at least one
        // extra banner.
        if (section.hasExtraBanners() && hasBanners(section)) {
            itemCount++;
        }
        if (itemCount > 0) {
            itemCount++;
        }
        return itemCount;
    }

    private boolean isSectionFooter(MyTargetSection section, int position) {
        // The footer is the section's last row, and only when it was counted.
        return position == getSectionItemCount(section) - 1 && hasBanners(section) && section.hasExtraBanners();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (MyTargetSection section : sections) {
            count += getSectionItemCount(section);
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public Object getItem(int position) {
        int beginIndex = 0;
        for (MyTargetSection section : sections) {
            int endIndex = beginIndex + getSectionItemCount(section);
            // Picks the first section whose row range contains the position; empty sections are
            // passed over because their size is 0.
            if (position - beginIndex < getSectionItemCount(section)) {
                int sectionPosition = position - beginIndex;
                if (sectionPosition == 0) {
                    return section;
                }
                if (isSectionFooter(section, sectionPosition)) {
                    return section;
                }
                // The pre-decrement skips the header row: section row 1 maps to allowed banner 0.
                return getBanner(section, --sectionPosition);
            }
            beginIndex = endIndex;
        }
        // Positions past the last section yield null.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int beginIndex = 0;
        for (MyTargetSection section : sections) {
            int endIndex = beginIndex + getSectionItemCount(section);
            if (position - beginIndex < getSectionItemCount(section)) {
                int sectionPosition = position - beginIndex;
                if (sectionPosition == 0) {
                    return 0;
                }
                if (isSectionFooter(section, sectionPosition)) {
                    return 2;
                }
                return 1;
            }
            beginIndex = endIndex;
        }
        // Out-of-range positions fall back to the base adapter's default type.
        return super.getItemViewType(position);
    }

    /**
     * Counts only allowed banners, matching how getSectionItemCount counted them, so row indices
     * line up; an index beyond them throws.
     */
    private AppWallBanner getBanner(MyTargetSection section, int index) {
        int bannerIndex = 0;
        for (int i = 0; i < section.getBanners().size(); i++) {
            if (isBannerAllowed(section.getBanners().get(i))) {
                if (bannerIndex == index) {
                    return new AppWallBanner(section.getBanners().get(i), section.getSectionId());
                }
                bannerIndex++;
            }
        }
        throw new IllegalArgumentException("index = " + index + ", section = " + section);
    }

    protected boolean hasBanners(MyTargetSection section) {
        return !section.getExtraBanners().isEmpty();
    }

    /**
     * Hook for subclasses; the base allows every banner.
     */
    protected boolean isBannerAllowed(NativeAppwallBanner banner) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 0:
                return createHeaderView(position, ((MyTargetSection) getItem(position)), convertView, parent);
            case 1:
                AppWallBanner banner = ((AppWallBanner) getItem(position));

                NativeAppwallBanner rawBanner = banner.rawBanner;
                // The id check is a linear scan of the list, so reporting happens once per id no
                // matter how often the row is redrawn.
                if (!shownBannerIds.contains(rawBanner.getId())) {
                    shownBannerIds.add(rawBanner.getId());
                    trackBannerShow(banner);
                }
                return createBannerView(position, rawBanner, convertView, parent);
            case 2:
                return createSectionView(position, ((MyTargetSection) getItem(position)), convertView, parent);
            default:
                return null;
        }
    }

    protected void trackBannerShow(AppWallBanner banner) {
        MyTargetAdsManagerImpl.getInstance(getContext()).onBannerShown(banner.getSectionId(), banner.getBanner());
    }

    protected abstract View createHeaderView(int position, MyTargetSection section, View convertView, ViewGroup parent);

    protected abstract View createBannerView(int position, NativeAppwallBanner banner, View convertView, ViewGroup parent);

    protected abstract View createSectionView(int position, MyTargetSection section, View convertView, ViewGroup parent);

    /**
     * Replaces the sections without copying; the caller keeps the list the adapter now reads.
     */
    public void setSections(List<MyTargetSection> sections) {
        this.sections = sections;
        notifyDataSetChanged();
    }

}
