/*
 * Picks a thumbnail source for one attachment and hands it to the shared ImageLoader.
 * loadThumbnail tests the item's concrete type and routes it to one private loader per type. Some
 * loaders first ask the item whether it should show a thumbnail, and others always load. The
 * routes differ in what they pass and which loader call they use: a built URL goes to
 * loadBitmapCached, a URI goes to loadBitmap or loadBitmapForSize, and a file path goes to
 * loadBitmapDownsampled. The same callback, context, size limits and optional success listener
 * reach the loader unchanged.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback;
import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.MailAttachEntryCloud;
import ru.pelraro.logic.content.MailAttachEntryMiniCloud;
import ru.pelraro.logic.content.MailAttacheEntryLocalFile;
import ru.pelraro.logic.content.MailAttacheEntryRemote;
import ru.pelraro.logic.content.MailAttacheEntryVirtual;

public class ThumbnailGenerator {

    private final ImageLoader imageLoader;

    public ThumbnailGenerator(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * The type checks run in order and the first match wins, so a class that is a subtype of two
     * listed types takes the earlier branch. An item of none of these types loads nothing, and the
     * callback and listener are never called for it.
     */
    public void loadThumbnail(AttachInformation item, BaseBitmapDownloadedCallback baseBitmapDownloadedCallback,
                       Context context, int maxHeight, int maxWidth, @Nullable ImageLoader.SuccessRequestListener requestListener) {
        if (item instanceof Attach) {
            loadAttachThumbnail((Attach) item, baseBitmapDownloadedCallback, context, maxHeight, maxWidth, requestListener);
        } else if (item instanceof AttachLink) {
            loadAttachLinkThumbnail((AttachLink) item, baseBitmapDownloadedCallback, context, maxHeight, maxWidth, requestListener);
        } else if (item instanceof MailAttacheEntryVirtual) {
            loadVirtualThumbnail((MailAttacheEntryVirtual) item, baseBitmapDownloadedCallback, context, maxHeight, maxWidth, requestListener);
        } else if (item instanceof MailAttachEntryCloud) {
            loadCloudThumbnail((MailAttachEntryCloud) item, baseBitmapDownloadedCallback, context, maxHeight, maxWidth, requestListener);
        } else if (item instanceof MailAttacheEntryLocalFile) {
            loadLocalFileThumbnail((MailAttacheEntryLocalFile) item, baseBitmapDownloadedCallback, context, maxHeight, maxWidth, requestListener);
        } else if (item instanceof MailAttacheEntryRemote) {
            loadRemoteThumbnail((MailAttacheEntryRemote) item, baseBitmapDownloadedCallback, context, maxHeight, maxWidth, requestListener);
        } else if (item instanceof MailAttachEntryMiniCloud) {
            loadMiniCloudThumbnail((MailAttachEntryMiniCloud) item, baseBitmapDownloadedCallback, context, maxHeight, maxWidth, requestListener);
        }
    }

    private void loadMiniCloudThumbnail(MailAttachEntryMiniCloud entry,
                                        BaseBitmapDownloadedCallback baseBitmapDownloadedCallback,
                                        Context context, int maxHeight, int maxWidth, @Nullable ImageLoader.SuccessRequestListener requestListener) {
        // No needShowThumbnail or hasThumbnail check here: every mini-cloud entry loads its URI
        // directly.
        imageLoader.loadBitmap(entry.getUri(), baseBitmapDownloadedCallback, maxWidth, maxHeight, context, requestListener);
    }

    private void loadAttachThumbnail(Attach entry,
                                     BaseBitmapDownloadedCallback baseBitmapDownloadedCallback,
                                     Context context, int maxHeight, int maxWidth, @Nullable ImageLoader.SuccessRequestListener requestListener) {
        // When the attachment says no thumbnail is needed, nothing is loaded and the callback gets
        // no result.
        if (entry.needShowThumbnail()) {
            String url = entry.getThumbnailUrl(context, maxWidth, maxHeight);
            loadThumbnailUrl(baseBitmapDownloadedCallback, context, url, maxHeight, maxWidth, requestListener);
        }
    }

    private void loadAttachLinkThumbnail(AttachLink entry,
                                         BaseBitmapDownloadedCallback baseBitmapDownloadedCallback,
                                         Context context, int maxHeight, int maxWidth, @Nullable ImageLoader.SuccessRequestListener requestListener) {
        if (entry.needShowThumbnail()) {
            // This URL is built without the size limits, unlike the Attach branch. The limits
            // still reach the loader through loadThumbnailUrl.
            String url = entry.getThumbnailUrl();
            loadThumbnailUrl(baseBitmapDownloadedCallback, context, url, maxHeight, maxWidth, requestListener);
        }
    }

    private void loadVirtualThumbnail(MailAttacheEntryVirtual entry,
                                      BaseBitmapDownloadedCallback baseBitmapDownloadedCallback,
                                      Context context, int maxHeight, int maxWidth, @Nullable ImageLoader.SuccessRequestListener requestListener) {
        if (entry.needShowThumbnail()) {
            // Virtual entries have no URL of their own. The URL comes from the static Attach
            // helper using the entry id, so they follow the same URL scheme as Attach.
            String url = Attach.getThumbnailUrl(context, entry.getId(), maxWidth, maxHeight);
            loadThumbnailUrl(baseBitmapDownloadedCallback, context, url, maxHeight, maxWidth, requestListener);
        }
    }

    private void loadCloudThumbnail(MailAttachEntryCloud entry,
                                    BaseBitmapDownloadedCallback baseBitmapDownloadedCallback,
                                    Context context, int maxHeight, int maxWidth, @Nullable ImageLoader.SuccessRequestListener requestListener) {
        // Cloud entries always load and use loadBitmapForSize rather than the plain loadBitmap
        // used for mini-cloud and remote URIs.
        imageLoader.loadBitmapForSize(entry.getUri(), baseBitmapDownloadedCallback, maxWidth, maxHeight, context, requestListener);
    }

    private void loadLocalFileThumbnail(MailAttacheEntryLocalFile entry,
                                        BaseBitmapDownloadedCallback baseBitmapDownloadedCallback,
                                        Context context, int maxHeight, int maxWidth, @Nullable ImageLoader.SuccessRequestListener requestListener) {
        // Local files are read from their path through the downsampling call, so a large image
        // file is decoded at reduced size within the limits.
        imageLoader.loadBitmapDownsampled(entry.getFilePath(), baseBitmapDownloadedCallback, maxWidth, maxHeight, context, requestListener);
    }

    private void loadRemoteThumbnail(MailAttacheEntryRemote entry,
                                     BaseBitmapDownloadedCallback baseBitmapDownloadedCallback,
                                     Context context, int maxHeight, int maxWidth, @Nullable ImageLoader.SuccessRequestListener requestListener) {
        // Remote entries load only when hasThumbnail is true; otherwise the callback is left
        // untouched.
        if (entry.hasThumbnail()) {
            imageLoader.loadBitmap(entry.getUri(), baseBitmapDownloadedCallback, maxWidth, maxHeight, context, requestListener);
        }
    }

    private void loadThumbnailUrl(BaseBitmapDownloadedCallback baseBitmapDownloadedCallback,
                                  Context context,
                                  String url,
                                  int maxHeight,
                                  int maxWidth,
                                  @Nullable ImageLoader.SuccessRequestListener requestListener) {
        // This class takes height before width, but the loader takes width before height, so the
        // two are swapped here. Each loader call in this class follows the same swap.
        imageLoader.loadBitmapCached(url, baseBitmapDownloadedCallback, maxWidth, maxHeight, context, requestListener);
    }
}
