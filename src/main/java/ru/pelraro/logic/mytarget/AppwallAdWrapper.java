/*
 * Pairs a configured app wall section with its native ad and supplies the section's display title.
 * Identity rests on the section id alone, so two wrappers for the same section are equal and hash
 * alike whatever ad they hold.
 */
package ru.pelraro.logic.mytarget;

import android.content.Context;
import android.text.TextUtils;

import com.fly.app.mail.R;
import com.my.target.nativeads.NativeAppwallAd;

import ru.pelraro.config.Configuration;

public class AppwallAdWrapper {
    private final Configuration.AppWallSection section;
    private final NativeAppwallAd ad;

    public AppwallAdWrapper(Configuration.AppWallSection section, NativeAppwallAd ad) {
        this.section = section;
        this.ad = ad;
    }

    /**
     * A configured title wins. Otherwise the title resource name is looked up as a string in the
     * app's package. An unknown name makes getIdentifier return 0, so getString throws, and any
     * exception falls back to the default section title.
     */
    public String getTitle(Context context) {
        if (!TextUtils.isEmpty(section.getTitle())) {
            return section.getTitle();
        } else {
            try {
                return context.getString(context.getResources().getIdentifier(section.getTitleResName(), "string", "com.fly.app.mail"));
            } catch (Exception e) {
                return context.getString(R.string.adman_wall_section);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AppwallAdWrapper that = (AppwallAdWrapper) o;

        // Only the section id is compared and the ad is ignored, which matches hashCode.
        if (section.getId() != that.getSectionId()) return false;

        return true;
    }

    public NativeAppwallAd getAd() {
        return ad;
    }

    public int getSectionId() {
        return section.getId();
    }

    @Override
    public int hashCode() {
        return section.getId();
    }
}
