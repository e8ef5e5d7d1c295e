/*
 * Holds one ad section: a title, a highlight flag, a fixed section id and two separate lists of
 * NativeAppwallBanner, the main banners and the extra ones. Banners are added one at a time, and
 * the getters return the live lists rather than copies.
 */
package ru.pelraro.ui.fragments.adapter;

import com.my.target.nativeads.banners.NativeAppwallBanner;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "Section")
public class MyTargetSection {
    private static final Log log = Log.getLog(MyTargetSection.class);

    private String title;
    private boolean highlighted;
    private List<NativeAppwallBanner> mBanners = new ArrayList<>();
    /**
     * Declared as ArrayList, and getExtraBanners returns that same type.
     */
    private ArrayList<NativeAppwallBanner> mExtraBanners = new ArrayList<>();
    private final int mSectionId;

    public MyTargetSection(int sectionId) {
        mSectionId = sectionId;
    }

    /**
     * Compares the highlight flag, both banner lists and the title; the section id is not
     * compared, so two sections with different ids but the same content are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof MyTargetSection))
            return false;

        MyTargetSection section = (MyTargetSection) o;

        if (highlighted != section.highlighted)
            return false;
        if (mExtraBanners != null
                ? !mExtraBanners.equals(section.mExtraBanners)
                : section.mExtraBanners != null)
            return false;
        if (mBanners != null ? !mBanners.equals(section.mBanners) : section.mBanners != null)
            return false;
        if (title != null ? !title.equals(section.title) : section.title != null)
            return false;

        return true;
    }

    /**
     * True if at least one main banner is both item-highlighted and requires category highlight;
     * extra banners are not checked, and an empty list gives false.
     */
    public boolean hasCategoryHighlight() {
        boolean hasHighlight = false;
        for (NativeAppwallBanner banner : mBanners) {
            hasHighlight |= banner.isItemHighlight() && banner.isRequireCategoryHighlight();
        }
        return hasHighlight;
    }

    /**
     * Uses the same fields as equals, and leaves out the section id, so equal sections get equal
     * hashes.
     */
    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (highlighted ? 1 : 0);
        result = 31 * result + (mBanners != null ? mBanners.hashCode() : 0);
        result = 31 * result + (mExtraBanners != null ? mExtraBanners.hashCode() : 0);
        return result;
    }

    public void addExtraBanner(NativeAppwallBanner nativeAppwallBanner) {
        mExtraBanners.add(nativeAppwallBanner);
    }

    public void addBanner(NativeAppwallBanner ad) {
        mBanners.add(ad);
    }

    public ArrayList<NativeAppwallBanner> getExtraBanners() {
        return mExtraBanners;
    }

    public List<NativeAppwallBanner> getBanners() {
        return mBanners;
    }

    public int getSectionId() {
        return mSectionId;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasExtraBanners() {
        return !mExtraBanners.isEmpty();
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
