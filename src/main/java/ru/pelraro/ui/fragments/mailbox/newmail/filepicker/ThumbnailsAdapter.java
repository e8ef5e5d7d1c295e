/*
 * Feeds a RecyclerView grid of media thumbnails for the file picker, plus static cells. setItems
 * and setPermissionDenied replace state and redraw everything; getItemCount, getItemId and
 * getItemViewType then derive each position from the permission flag, which collapses the grid to
 * one permission cell, and the item list, whose length plus one gives the count, the extra cell
 * being an all-media tile, or a lone empty placeholder when the list is empty. Layout resource ids
 * serve as view types. Thumbnail cells hand image loading to the presenter and report clicks back
 * to it by adapter position.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fly.app.mail.R;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.pelraro.filemanager.IconGeneratorListener;
import ru.pelraro.filemanager.widget.CheckableView;
import ru.pelraro.ui.fragments.view.ScalingImageView;

public class ThumbnailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ThumbnailViewModel> items;
    private FilePickerPresenter presenter;
    /**
     * When true, every position method reports a single permission cell regardless of the items.
     */
    private boolean permissionDenied;
    private int maxWidth;
    private int maxHeight;
    /**
     * Read once from dimensions; maxWidth and maxHeight bound each thumbnail load, and minWidth
     * and maxWidth go to its load callback.
     */
    private final int minWidth;
    private IconGeneratorListener iconGeneratorListener;
    private final String videoLabel;
    private final String imageLabel;

    public ThumbnailsAdapter(Context context, FilePickerPresenter presenter) {
        maxHeight = context.getResources().getDimensionPixelSize(R.dimen.thumbnail_max_height);
        maxWidth = context.getResources().getDimensionPixelSize(R.dimen.thumbnail_max_width);
        minWidth = context.getResources().getDimensionPixelSize(R.dimen.thumbnail_min_width);
        this.presenter = presenter;
        // Stable ids let RecyclerView match cells across notifyDataSetChanged, so getItemId must
        // give each cell an id that stays fixed while it is shown.
        setHasStableIds(true);
        // One listener instance is shared by the check views of all checked cells.
        iconGeneratorListener = new IconGeneratorListener(context, false);
        videoLabel = context.getString(R.string.acs_video);
        imageLabel = context.getString(R.string.acs_image);
    }

    private void bindDuration(ThumbnailViewModel viewModel, ThumbnailHolder holder) {
        // A positive duration marks a video: the icon shows with the formatted time; zero or less
        // hides it, so photos carry no badge.
        if (viewModel.getDuration() > 0) {
            holder.videoIconView.setVisibility(View.VISIBLE);
            holder.durationView.setText(formatDuration(viewModel.getDuration()));
        } else {
            holder.videoIconView.setVisibility(View.GONE);
        }
    }

    /**
     * Treats duration as seconds: hours appear only when nonzero, minutes are what remains after
     * whole hours, and seconds are zero-padded to two digits; for example 125 gives hours 0,
     * minutes 2 and seconds 125 - 120 = 5, so "2:05".
     */
    private String formatDuration(long duration) {
        StringBuilder stringBuilder = new StringBuilder();

        long hours = TimeUnit.SECONDS.toHours(duration);
        long minutes = TimeUnit.SECONDS.toMinutes(duration);

        if (hours > 0) {
            stringBuilder.append(hours).append(':');
        }

        stringBuilder.append(minutes - TimeUnit.HOURS.toMinutes(hours)).append(':');

        long seconds = duration - TimeUnit.MINUTES.toSeconds(minutes);

        if (seconds < 10) {
            stringBuilder.append('0');
        }

        return stringBuilder.append(seconds).toString();
    }

    public void setPermissionDenied(boolean permissionDenied) {
        this.permissionDenied = permissionDenied;
        notifyDataSetChanged();
    }

    public void setItems(@NonNull List<ThumbnailViewModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Permission denial wins over any loaded items, and a null list means no cells at all;
        // otherwise one cell is added, the all-media tile, or the empty placeholder when the list
        // is empty, giving a count of 1.
        if (permissionDenied) {
            return 1;
        } else if (items == null) {
            return 0;
        } else {
            return items.size() + 1;
        }
    }

    // Static items use fixed resource values as their stable ids
    @Override
    public long getItemId(int position) {
        // Reached only when getItemCount is nonzero, so items is non-null once past the permission
        // check.
        if (permissionDenied) {
            return 2131559203L;
        }
        if (items.isEmpty()) {
            return 2131559200L;
        } else if (position < items.size()) {
            // Thumbnail cells use the model id, the same field the model's equals compares.
            return items.get(position).getId();
        } else {
            return 2131559202L;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Same branch order as getItemId, so a position's view type and id always come from the
        // same case.
        if (permissionDenied) {
            return R.layout.thumbnail_permission;
        }
        if (items.isEmpty()) {
            return R.layout.thumbnail_empty;
        } else if (position == items.size()) {
            return R.layout.thumbnail_open_allmedia;
        } else {
            return R.layout.thumbnail_item;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // No payloads means the full bind below runs, including a fresh thumbnail load.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is itself a layout resource id, so it is inflated as is; every type but the
        // thumbnail gets the click-only static holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == R.layout.thumbnail_item) {
            return new ThumbnailHolder(view);
        } else {
            return new StaticViewHolder(view);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Dropping the drawable keeps a recycled cell from showing the old thumbnail before its
        // next bind.
        if (holder.getItemViewType() == R.layout.thumbnail_item) {
            ((ThumbnailHolder) holder).thumbnailView.setImageDrawable(null);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder.getItemViewType() == R.layout.thumbnail_item) {
            ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
            ThumbnailViewModel item = items.get(position);
            // Check state and accessibility text are refreshed on every bind, including the
            // "checked" payload bind that notifyItemCheckedChanged triggers.
            thumbnailHolder.checkView.setChecked(item.isChecked());
            if (item.isChecked()) {
                // A checked view keeps the shared listener so its background is regenerated on
                // layout changes; unchecking detaches it and clears the background to transparent.
                thumbnailHolder.checkView.addOnLayoutChangeListener(iconGeneratorListener);
                iconGeneratorListener.updateBackground(thumbnailHolder.checkView);
            } else {
                thumbnailHolder.checkView.removeOnLayoutChangeListener(iconGeneratorListener);
                thumbnailHolder.checkView.setBackgroundColor(Color.TRANSPARENT);
            }

            thumbnailHolder.accessibilityDelegate.prepareThumbnailInfo(thumbnailHolder.itemView, item, videoLabel, imageLabel);

            // Only a bind without payloads resets size, rotation, image and duration and starts a
            // new load; a payload bind leaves the loaded image in place.
            if (payloads.isEmpty()) {
                thumbnailHolder.getAspectLayout().setMediaSize(item.getSize());
                thumbnailHolder.getThumbnailView().setImageRotation(item.getRotation());
                thumbnailHolder.getThumbnailView().setViewSize(item.getSize());
                // Clears the previous image before the presenter's load fills the view, so a
                // rebound cell never shows another item's picture.
                thumbnailHolder.getThumbnailView().setImageDrawable(null);
                if (thumbnailHolder.getThumbnailView().getBackground() != null) {
                    thumbnailHolder.getThumbnailView().setBackgroundDrawable(null);
                }
                bindDuration(item, thumbnailHolder);
                presenter.loadThumbnail(item, thumbnailHolder.getThumbnailView(), maxWidth, maxHeight, new FilepickerThumbnailLoadCallback(thumbnailHolder, minWidth, maxWidth));
            }
        }
    }

    private class StaticViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View clickableView;

        StaticViewHolder(View itemView) {
            super(itemView);
            clickableView = itemView.findViewById(R.id.clickable_view);
            // Layouts without a clickable_view child get no click listener.
            if (clickableView != null) {
                clickableView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the cell's view type; the empty placeholder has no case, so its clicks
            // do nothing.
            switch (getItemViewType()) {
                case R.layout.thumbnail_open_allmedia:
                    presenter.onPause();
                    break;
                case R.layout.thumbnail_permission:
                    presenter.onLoadMore();
                    break;
            }
        }
    }

    class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ScalingImageView thumbnailView;
        private CheckableView checkView;
        private AspectRatioFrameLayout aspectLayout;
        private View videoIconView;
        private TextView durationView;
        private ThumbnailAccessibilityDelegate accessibilityDelegate = new ThumbnailAccessibilityDelegate();

        AspectRatioFrameLayout getFrameLayout() {
            return aspectLayout;
        }

        ScalingImageView getImageView() {
            return thumbnailView;
        }

        ThumbnailHolder(View itemView) {
            super(itemView);
            thumbnailView = itemView.findViewById(R.id.thumbnail);
            checkView = itemView.findViewById(R.id.folder_foreground);
            aspectLayout = itemView.findViewById(R.id.aspect_layout);
            videoIconView = itemView.findViewById(R.id.video_icon);
            durationView = itemView.findViewById(R.id.video_duration);
            thumbnailView.initScaling();
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final int position = getAdapterPosition();
            // NO_POSITION occurs while a cell is being removed or awaits layout; such clicks are
            // dropped rather than sent with a stale index.
            if (position != RecyclerView.NO_POSITION) {
                presenter.onItemClick(position);
            }
        }

        public AspectRatioFrameLayout getAspectLayout() {
            return aspectLayout;
        }

        public ScalingImageView getThumbnailView() {
            return thumbnailView;
        }
    }

    public void notifyItemRemovedAt(int position) {
        notifyItemRemoved(position);
    }

    public void notifyItemCheckedChanged(int position) {
        // The "checked" payload makes onBindViewHolder refresh only selection and accessibility
        // state, leaving the thumbnail loaded.
        notifyItemChanged(position, "checked");
    }

}
