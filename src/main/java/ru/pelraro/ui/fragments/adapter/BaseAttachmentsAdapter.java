/*
 * Shows a list of attachable entities in two row kinds. Money entries use the money layout with an
 * added delete button, and all other entries use the regular attachment layout. getItemViewType
 * picks the kind, onCreateViewHolder inflates the matching holder, and onBindViewHolder casts each
 * item to the type its branch expects. Subclasses supply the regular holder and the money binding,
 * while regular binding goes through a shared AttachViewBinder built with an image loader looked
 * up by name.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fly.app.mail.R;

import java.util.List;

import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.MailAttacheMoney;
import ru.pelraro.ui.fragments.AttachMoneyViewModel;
import ru.pelraro.ui.fragments.adapter.AttachViewBinder.AttachViewHolder;
import ru.pelraro.ui.fragments.adapter.AttachViewBinder.BaseAttachThumbnailViewHolder;
import ru.pelraro.ui.fragments.adapter.AttachViewBinder.MoneyAttachViewHolder;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logTag = "AccountsAdapter", logLevel = Level.W)
public abstract class BaseAttachmentsAdapter extends RecyclerView.Adapter<BaseAttachThumbnailViewHolder> {

    protected final LayoutInflater layoutInflater;
    private final AttachViewBinder viewBinder;

    private final DeleteAttachmentCallback deleteCallback;
    private List<? extends AttachableEntity> items = null;
    private static final Log log = Log.getLog(BaseAttachmentsAdapter.class);

    /**
     * The items list is kept as given, so code holding it through getItems can change entries in
     * place and then refresh the adapter.
     */
    public BaseAttachmentsAdapter(Context context, List<? extends AttachableEntity> items, String loaderName, DeleteAttachmentCallback callback, AttachLocation location) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        viewBinder = new AttachViewBinder(context, createImageLoader(context, loaderName), location);
        deleteCallback = callback;
    }

    @Override
    public void onBindViewHolder(BaseAttachThumbnailViewHolder holder, int position) {
        // Type 0 items must implement AttachInformation and type 1 items must be
        // AttachMoneyViewModel, or the casts throw ClassCastException.
        switch (holder.getItemViewType()) {
            case 0:
                bindAttachViewHolder((AttachViewHolder) holder, (AttachInformation) items.get(position), position);
                break;
            case 1:
                bindMoneyViewHolder((MoneyAttachViewHolder) holder, (AttachMoneyViewModel) items.get(position));
                break;
            default:
                throw new IllegalArgumentException("wrong type");
        }
    }

    @Override
    public BaseAttachThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAttachThumbnailViewHolder holder;
        switch (viewType) {
            case 0:
                holder = createAttachViewHolder(inflateAttachItem(layoutInflater, parent));
                break;
            case 1:
                // Money rows get a delete button from DeleteButtonDelegate before the holder is
                // built, and the holder receives deleteCallback.
                holder = createMoneyViewHolder(DeleteButtonDelegate.inflateDeleteButton(inflateMoneyItem(parent)));
                break;
            default:
                throw new IllegalArgumentException("wrong type");
        }
        // Runs once for every created holder of either kind, before any binding.
        holder.thumbnail.prepare();
        return holder;
    }

    @Override
    public void onViewRecycled(BaseAttachThumbnailViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears the image so a reused holder does not keep the previous item's thumbnail.
        holder.thumbnail.setImageDrawable(null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id shifts when earlier items are inserted
        // or removed.
        return position;
    }

    /**
     * Swaps in the new list reference and rebinds every row, with no per-item change events.
     */
    public void setItems(List<? extends AttachableEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any MailAttacheMoney, subclasses included, gets type 1 and everything else gets type 0.
        // For example, items [file, money] give types 0 and 1.
        return items.get(position) instanceof MailAttacheMoney ? 1 : 0;
    }

    private ViewGroup inflateAttachItem(LayoutInflater inflater, ViewGroup parent) {
        return (ViewGroup) inflater.inflate(R.layout.attach_item, parent, false);
    }

    private ViewGroup inflateMoneyItem(ViewGroup parent) {
        return (ViewGroup) layoutInflater.inflate(R.layout.attach_money_item, parent, false);
    }

    AttachViewBinder getViewBinder() {
        return viewBinder;
    }

    protected void bindAttachViewHolder(AttachViewHolder holder, AttachInformation attachInformation, int position) {
        viewBinder.bindViewHolder(holder, attachInformation, position);
    }


    protected abstract BaseAttachThumbnailViewHolder createAttachViewHolder(ViewGroup parent);

    protected MoneyAttachViewHolder createMoneyViewHolder(ViewGroup itemView) {
        return new MoneyAttachViewHolder(itemView, deleteCallback);
    }

    public interface DeleteAttachmentCallback {

        void onDeleteAttachment(int position);
    }

    public List<? extends AttachableEntity> getItems() {
        return items;
    }

    public AttachableEntity getItem(int position) {
        return items.get(position);
    }

    DeleteAttachmentCallback getDeleteCallback() {
        return deleteCallback;
    }

    /**
     * Overridable factory. The default resolves ImageLoaderRepository through Locator and takes
     * the loader registered under the given name.
     */
    protected ImageLoader createImageLoader(Context context, String type) {
        return Locator.from(context).locate(ImageLoaderRepository.class).getLoader(type);
    }

    abstract void bindMoneyViewHolder(MoneyAttachViewHolder holder, AttachMoneyViewModel item);

}
