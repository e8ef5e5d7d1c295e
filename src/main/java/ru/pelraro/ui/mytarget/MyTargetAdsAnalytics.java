/*
 * Forwards a tapped app banner from the ad presenter to the mail analytics, reporting the banner
 * title together with the data version and list position it was shown at.
 */
package ru.pelraro.ui.mytarget;

import com.my.target.nativeads.banners.NativeAppwallBanner;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.ui.mytarget.presenter.MyTargetAdsPresenter;

public class MyTargetAdsAnalytics implements MyTargetAdsPresenter.Analytics {
    private final MailAppAnalytics analytics;

    public MyTargetAdsAnalytics(MailAppAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onAppBannerClick(@NotNull NativeAppwallBanner banner, int dataVersion, int pos) {
        // Only the banner's title identifies it in analytics; the rest of the banner is not
        // reported.
        analytics.folderListActionAppClick(banner.getTitle(), dataVersion, pos);
    }
}
