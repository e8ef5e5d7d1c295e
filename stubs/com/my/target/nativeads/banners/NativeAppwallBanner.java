// Stand-in for the maker's ad SDK class com.my.target.nativeads.banners.NativeAppwallBanner, members the app calls only.
package com.my.target.nativeads.banners;

import androidx.annotation.Nullable;

import com.my.target.common.models.ImageData;

public class NativeAppwallBanner {

    public String getId() {
        return "";
    }

    public String getTitle() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    @Nullable
    public ImageData getIcon() {
        return null;
    }

    @Nullable
    public ImageData getCrossNotifIcon() {
        return null;
    }

    public boolean isItemHighlight() {
        return false;
    }

    public boolean isRequireCategoryHighlight() {
        return false;
    }

    public boolean isSubItem() {
        return false;
    }
}
