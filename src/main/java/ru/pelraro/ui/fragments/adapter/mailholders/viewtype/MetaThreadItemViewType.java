/*
 * Binds meta-thread rows. bindBody hands the thread to the holder, sets its selected state from
 * the state provider by the thread's id string, may report a shown event to analytics, and shows
 * or hides the divider as configured. Header binding, holder init and holder release do nothing.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.vk.search.R;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.ui.fragments.adapter.mailholders.MailListStateProvider;
import ru.pelraro.ui.fragments.adapter.metathreads.holders.BaseViewHolder;
import ru.pelraro.utils.datastructures.HashStorage;

public abstract class MetaThreadItemViewType extends ItemViewType<BaseViewHolder, Object, MetaThread> {

	private final MailListStateProvider stateProvider;
	private final Context context;
	/**
	 * Keyed by folder id and fed each thread's hash code; it gates the analytics event in
	 * bindBody.
	 */
	private final HashStorage<Long> hashStorage = new HashStorage<>();
	private final boolean showDivider;

	public MetaThreadItemViewType(@NonNull Context context,
								  @NonNull MailListStateProvider stateProvider) {
		this.stateProvider = stateProvider;
		this.context = context;
		this.showDivider = ConfigurationRepository.from(context).getConfiguration().isDividerEnabled();
	}

	@Override
	public void bindHeader(View layout, BaseViewHolder holder, MetaThread thread, int position) {
	}

	@Override
	public void bindBody(View layout, BaseViewHolder holder, MetaThread thread, int position) {
		holder.bindThread(thread);
		holder.setSelectedState(stateProvider.isFolderSelected(thread.getId().toString()));
		// The shown event is sent only when putIfHasNotEqualHash returns true for this folder id
		// and hash code, not on every bind.
		if(hashStorage.putIfHasNotEqualHash(thread.getFolderId(), thread.hashCode())) {
			MailAppDependencies.analytics(getContext()).onMetaThreadShown(thread.getFolderId());
		}
		bindDivider(holder);
	}

	@Override
	public void releaseHolder(BaseViewHolder holder) {
	}

	@Override
	public void initHolder(BaseViewHolder holder, View layout) {
	}

	/**
	 * The divider is looked up on every bind, while showDivider is read once from configuration in
	 * the constructor.
	 */
	protected void bindDivider(BaseViewHolder holder) {
		View divider = holder.contentView.findViewById(R.id.divider);
		if (showDivider) {
			divider.setVisibility(View.VISIBLE);
		} else {
			divider.setVisibility(View.GONE);
		}
	}

	public Context getContext() {
		return context;
	}
}
