/*
 * Binds attachment rows. For a file attachment it sizes the inner container, then picks
 * backgrounds and either an icon or an extension label from the file type. It then sets the link
 * or cloud marker and shows the size in one of two layouts, depending on whether a thumbnail
 * exists. Last, it requests the thumbnail through ThumbnailGenerator, with a listener that reports
 * network loads to analytics. A money attachment gets a card image and an amount string, dimmed
 * with its delete button adjusted by transaction state. A null attachment renders an empty
 * placeholder cell of the same size. The pixel dimensions are read once in the constructor and
 * shared by every bind.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fly.app.mail.R;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.logic.content.FileType;
import ru.pelraro.logic.content.UploadType;
import ru.pelraro.ui.fragments.AttachMoneyViewModel;
import ru.pelraro.ui.fragments.view.AutoRotateImageView;
import ru.pelraro.uikit.utils.TouchAreaUtil;
import ru.pelraro.utils.FileUtils;

public class AttachViewBinder {

    private final Context context;
    /**
     * Maps a file extension to the FileType that supplies the backgrounds and the icon in
     * bindFileType.
     */
    private AttachMimetypeFactory mimetypeFactory;
    private final ThumbnailGenerator thumbnailGenerator;
    private final AttachLocation location;
    /**
     * Passed as the maximum width for thumbnail loading, while attachmentWidth and
     * attachmentHeight fix the inner container size.
     */
    private final int maxThumbnailWidth;
    private final int attachmentHeight;
    private final int attachmentWidth;

    /**
     * Resolves the three dimensions to pixels once, so binds do no resource lookups; the
     * location's name is later used as the analytics label.
     */
    public AttachViewBinder(Context context, ImageLoader imageLoader, AttachLocation location) {
        this.context = context;
        mimetypeFactory = new AttachMimetypeFactory();
        maxThumbnailWidth = context.getResources().getDimensionPixelSize(R.dimen.attachment_max_width);
        attachmentHeight = context.getResources().getDimensionPixelSize(R.dimen.attachment_height);
        attachmentWidth = context.getResources().getDimensionPixelSize(R.dimen.attachment_width);
        thumbnailGenerator = new ThumbnailGenerator(imageLoader);
        this.location = location;
    }

    /**
     * Looks up each child view once, so repeated binds of a reused holder do no further hierarchy
     * searches.
     */
    public static class AttachViewHolder extends BaseAttachThumbnailViewHolder {
        public final ViewGroup internalContainer;
        public final ImageView icon;
        public final TextView mediaFileSize;
        public final ViewGroup unknownFileInfoContainer;
        public final TextView unknownFileSize;
        public final TextView unknownFileName;
        public final TextView unknownFileExtension;
        public final TextView defaultExtension;
        public final ImageView attachLinkIcon;

        public AttachViewHolder(View itemView) {
            super(itemView);
            internalContainer = (ViewGroup) itemView.findViewById(R.id.attach_internal);
            icon = (ImageView) itemView.findViewById(R.id.attachment_icon);
            attachLinkIcon = (ImageView) itemView.findViewById(R.id.attachment_attachlink_icon);
            mediaFileSize = (TextView) itemView.findViewById(R.id.media_file_size);
            unknownFileInfoContainer = (ViewGroup) itemView.findViewById(R.id.unknown_file_info_container);
            unknownFileSize = (TextView) itemView.findViewById(R.id.unknown_file_size);
            unknownFileName = (TextView) itemView.findViewById(R.id.unknown_file_name);
            unknownFileExtension = (TextView) itemView.findViewById(R.id.unknown_file_extension);
            defaultExtension = (TextView) itemView.findViewById(R.id.preview_default_extension);
        }
    }

    /**
     * Keeps the delete callback so bindMoneyDeletableItem can wire the button again after an
     * earlier bind cleared it.
     */
    public static class MoneyAttachViewHolder extends BaseAttachThumbnailViewHolder {
        public final View deleteButton;
        public final TextView amountView;
        private final BaseAttachmentsAdapter.DeleteAttachmentCallback deleteCallback;

        public MoneyAttachViewHolder(View view, BaseAttachmentsAdapter.DeleteAttachmentCallback deleteCallback) {
            super(view);
            amountView = (TextView) view.findViewById(R.id.money_amount);
            this.deleteCallback = deleteCallback;
            deleteButton = DeleteButtonDelegate.bindDeleteButton(this, deleteCallback);
        }
    }

    /**
     * Holds the thumbnail and container views that both file and money binds use.
     */
    public static abstract class BaseAttachThumbnailViewHolder extends RecyclerView.ViewHolder {
        public final AutoRotateImageView thumbnail;
        public final View container;

        public BaseAttachThumbnailViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.attach_container);
            thumbnail = (AutoRotateImageView) itemView.findViewById(R.id.attachment_thumbnail);
        }
    }

    /**
     * Order decides the marker: an upload type of CLOUD always shows the chain icon, and only
     * otherwise can a link, cloud or cloud-stock flag show the cloud icon.
     */
    private void bindAttachLinkIcon(AttachViewHolder holder, AttachInformation attach) {
        final boolean hasTransportAttachLink = AttachmentHelper.isLink(attach);
        final boolean hasCloudLinks = AttachmentHelper.isCloud(attach);
        final boolean hasDownloadFromCloudLinks = AttachmentHelper.isCloudStock(attach);
        if (attach.getUploadType() == UploadType.CLOUD) {
            holder.attachLinkIcon.setTag(context.getString(R.string.tag_attach_cloud));
            holder.attachLinkIcon.setVisibility(View.VISIBLE);
            holder.attachLinkIcon.setImageResource(R.drawable.ic_attach_chain);
        } else if (hasTransportAttachLink || hasCloudLinks || hasDownloadFromCloudLinks) {
            // The tag says link only when a transport link exists; for example isLink false and
            // isCloud true gives the cloud tag.
            holder.attachLinkIcon.setTag(context.getString(hasTransportAttachLink ? R.string.tag_attach_link : R.string.tag_attach_cloud));
            holder.attachLinkIcon.setVisibility(View.VISIBLE);
            holder.attachLinkIcon.setImageResource(R.drawable.ic_attach_cloud);
        } else {
            // The tag is reset because holders are reused and would otherwise keep the previous
            // row's value; INVISIBLE rather than GONE keeps the icon's space in the layout.
            holder.attachLinkIcon.setTag("");
            holder.attachLinkIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs bindFileType first, then the marker, then the size text; hasThumbnail chooses a single
     * size label or the block with name, size and extension.
     */
    private void bindAttachView(AttachViewHolder holder, AttachInformation attach) {
        // New params are set on every bind, so the container always gets the configured width and
        // height whatever a previous row left.
        final android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(attachmentWidth, attachmentHeight);
        holder.internalContainer.setLayoutParams(params);
        holder.internalContainer.setContentDescription(attach.getFullName());
        bindFileType(holder, attach);
        bindAttachLinkIcon(holder, attach);
        if (attach.hasThumbnail()) {
            holder.mediaFileSize.setVisibility(View.VISIBLE);
            holder.unknownFileInfoContainer.setVisibility(View.GONE);
            holder.mediaFileSize.setText(formatFileSize(attach));
        } else {
            holder.mediaFileSize.setVisibility(View.GONE);
            holder.unknownFileInfoContainer.setVisibility(View.VISIBLE);
            holder.unknownFileSize.setText(formatFileSize(attach));
            // The extension is dropped here because it is shown separately in
            // unknownFileExtension.
            holder.unknownFileName.setText(FileUtils.getFileNameWithoutExtension(attach.getFullName()));
            holder.unknownFileExtension.setText(AttachmentHelper.getFileExtension(context, attach));
        }
    }

    /**
     * Turns the byte count into a short human-readable string through FileUtils.
     */
    private String formatFileSize(AttachInformation attach) {
        return FileUtils.formatShortFileSize(context, attach.getFileSizeInBytes());
    }

    private int getThumbnailHeight() {
        return attachmentHeight;
    }

    private int getThumbnailMaxWidth() {
        return maxThumbnailWidth;
    }

    /**
     * A null attachment hides the inner content with INVISIBLE, paints the secondary background
     * and applies the same fixed size, so an empty slot matches a real item. A negative position
     * skips accessibility setup.
     */
    public void bindViewHolder(AttachViewHolder holder, @Nullable AttachInformation attach, int position) {
        if (attach != null) {
            holder.internalContainer.setVisibility(View.VISIBLE);
            holder.container.setBackgroundColor(Color.TRANSPARENT);
            final int hash = attach.hashCode();
            holder.itemView.setTag(R.id.attach_hash_tag, hash);
            bindAttachView(holder, attach);
            // bindAttachView clears the thumbnail drawable, so the new load is requested only
            // after that reset.
            loadThumbnail(holder, attach);
        } else {
            holder.internalContainer.setVisibility(View.INVISIBLE);
            final int bgColor = ContextCompat.getColor(context, R.color.bg_secondary);
            holder.container.setBackgroundColor(bgColor);
            final android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(attachmentWidth, attachmentHeight);
            holder.internalContainer.setLayoutParams(params);
        }
        if (position >= 0) {
            // Also runs for a null attachment when the position is valid, passing null through.
            AttachmentsAccessibilityDelegate.initAccessibility(holder.itemView, attach, position);
        }
    }

    /**
     * Removes only the first dot of the helper's extension; for example ".pdf" becomes "pdf", and
     * a value with no dot is returned unchanged.
     */
    public static String getFileExtension(Context context, AttachInformation attach) {
        return AttachmentHelper.getFileExtension(context, attach).replaceFirst("\\.", "");
    }

    /**
     * A new ThumbnailLoadedListener is built for each request around this holder. The success
     * callback counts only REMOTE sources, under the location's name, so loads from other sources
     * are not reported.
     */
    private void loadThumbnail(AttachViewHolder holder, AttachInformation attach) {
        MailAppAnalytics analytics = MailAppDependencies.analytics(context);
        ThumbnailLoadedListener loadedListener = new ThumbnailLoadedListener(context, holder, analytics, location);
        thumbnailGenerator.loadThumbnail(attach, loadedListener, context, getThumbnailHeight(), getThumbnailMaxWidth(), new ImageLoader.SuccessRequestListener() {
            @Override
            public void onImageLoaded(@NonNull ImageLoader.ImageDataSource source) {
                if (source == ImageLoader.ImageDataSource.REMOTE) {
                    analytics.onAttachThumbnailLoadedFromNetwork(location.name());
                }
            }
        });
    }

    /**
     * Clearing the drawable stops a reused holder from showing the previous attachment's image.
     * Preview support decides between the type icon and a plain extension label, and each hidden
     * one is made INVISIBLE so the layout keeps its size.
     */
    private void bindFileType(AttachViewHolder holder, AttachInformation attach) {
        FileType fileType = mimetypeFactory.getFileType(AttachmentHelper.getFileExtension(context, attach), context);
        holder.thumbnail.setBackgroundResource(fileType.getThumbnailBackgroundRes());
        holder.thumbnail.setImageDrawable(null);
        holder.unknownFileInfoContainer.setBackgroundResource(fileType.getContainerBackgroundRes());
        if (!AttachmentHelper.isPreviewSupported(context, attach)) {
            holder.icon.setVisibility(View.INVISIBLE);
            holder.defaultExtension.setVisibility(View.VISIBLE);
            holder.defaultExtension.setText(getFileExtension(context, attach));
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(fileType.getIconRes());
            holder.defaultExtension.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * In edit mode the delete button stays visible even after the transaction finishes; only the
     * dimming to 0.48 alpha marks that state.
     */
    void bindMoneyEditItem(MoneyAttachViewHolder holder, AttachMoneyViewModel attach) {
        bindMoneyItem(holder, attach);
        final boolean isTransactionFinished = isTransactionFinished(attach);
        holder.container.setAlpha(isTransactionFinished ? .48f : 1);
        holder.deleteButton.setVisibility(View.VISIBLE);
    }

    /**
     * A finished transaction hides the button, drops its listener and clears its enlarged touch
     * area. Otherwise the button is wired again, because a reused holder may have been cleared by
     * an earlier bind.
     */
    void bindMoneyDeletableItem(MoneyAttachViewHolder holder, AttachMoneyViewModel attach) {
        bindMoneyItem(holder, attach);
        final boolean isTransactionFinished = isTransactionFinished(attach);
        holder.container.setAlpha(isTransactionFinished ? .48f : 1);
        holder.deleteButton.setVisibility(isTransactionFinished ? View.GONE : View.VISIBLE);
        if (isTransactionFinished) {
            holder.deleteButton.setOnClickListener(null);
            TouchAreaUtil.clearTouchArea(holder.deleteButton);
        } else {
            DeleteButtonDelegate.bindDeleteButton(holder, holder.deleteCallback);
        }
    }

    /**
     * An attachment without preview support counts as loaded, since no thumbnail is expected.
     * Otherwise a null drawable, or one without a bitmap, means not loaded yet.
     */
    public static boolean isThumbnailLoaded(Context context, View view, AttachInformation attach) {
        if (AttachmentHelper.isPreviewSupported(context, attach)) {
            Drawable drawable = ((ImageView) view.findViewById(R.id.attachment_thumbnail)).getDrawable();
            if (drawable == null) {
                return false;
            }
            // a two-layer transition holds the loaded image in its second layer
            boolean transition = drawable instanceof TransitionDrawable
                    && ((TransitionDrawable) drawable).getNumberOfLayers() == 2;
            if (transition) {
                Drawable secondLayer = ((TransitionDrawable) drawable).getDrawable(1);
                return isBitmapLoaded(secondLayer);
            } else {
                return isBitmapLoaded(drawable);
            }
        }
        return true;
    }

    /**
     * A null drawable fails the instanceof check and yields false.
     */
    private static boolean isBitmapLoaded(Drawable drawable) {
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null;
    }

    /**
     * The card type's string goes in the row tag and its resource becomes the thumbnail image.
     */
    private void bindMoneyItem(MoneyAttachViewHolder holder, AttachMoneyViewModel attach) {
        holder.itemView.setTag(R.id.attach_money_tag_id, attach.getCardType().toString());
        holder.thumbnail.setImageResource(attach.getCardType().getRes());

        // The amount and symbol are joined with one space; an amount of 250 with symbol "$" gives
        // "250 $".
        String amountWithCurrency = attach.getAmount() + " " + attach.getCurrency().getSymbol();
        holder.amountView.setText(amountWithCurrency);
    }

    /**
     * Only a non-ready item in the PENDING state counts as in progress; being ready or in any
     * other state counts as finished.
     */
    private boolean isTransactionFinished(AttachMoneyViewModel attach) {
        return attach.isReady() || attach.getTransactionState() != AttachMoneyViewModel.TransactionState.PENDING;
    }

    /**
     * Binds a plain View outside a RecyclerView. The holder is cached in the view's tag, so the
     * tag must be empty or an AttachViewHolder. Passing -1 skips accessibility setup.
     */
    public void bindView(View convertView, AttachInformation item) {
        AttachViewHolder holder = (AttachViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new AttachViewHolder(convertView);
            convertView.setTag(holder);
        }
        bindViewHolder(holder, item, -1);
    }
}
