/*
 * Lets a folder banner holder display an InteractedGoogleAd, given an image downloader and an
 * image loader.
 */
package ru.pelraro.ads.ui.folder.google

import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader

interface GoogleHolder {

    fun bindAd(ad: InteractedGoogleAd, imageDownloader: ImageDownloader, imageLoader: ImageLoader)

}
