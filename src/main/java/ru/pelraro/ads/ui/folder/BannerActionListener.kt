/*
 * Callbacks through which banner views report events on a FolderBanner: the details dialog,
 * dismissal with its cause, click, load, visibility and custom actions. Only onAdChoicesAction has
 * a default no-op body, so implementers must provide every other method. analyticSender and
 * customParams can be left out by callers.
 */
package ru.pelraro.ads.ui.folder

import ru.pelraro.ads.AdAnalyticSender
import ru.pelraro.ads.model.data.AdChoicesAction
import ru.pelraro.ads.model.data.FolderBanner

public interface BannerActionListener {

    public fun onShowMoreInfoDialog(
        banner: FolderBanner,
        model: BannersAdapter.FolderBannerModel,
        analyticSender: AdAnalyticSender? = null
    )

    public fun onBannerDismissed(banner: FolderBanner, dismissedBy: DismissedBy)

    public fun onBannerClick(banner: FolderBanner)

    public fun onAdChoicesAction(adChoicesAction: AdChoicesAction) = Unit

    public fun onBannerLoaded(banner: FolderBanner)

    public fun onBannerVisible(banner: FolderBanner)

    public fun onBannerCustomAction(banner: FolderBanner, action: CustomAction, customParams: Map<String, String> = emptyMap())

    public enum class CustomAction {
        CarouselScroll,
        CarouselClick,
        Collapse,
        Expand,
        ShowAboutPopup,
        VideoBind,
    }
}
