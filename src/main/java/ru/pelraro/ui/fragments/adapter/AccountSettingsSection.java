/*
 * Folder list section for account settings with its own row layout, a fixed limit of 8, vertical
 * padding on selectable rows and an optional description line under each row.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fly.app.mail.R;

import java.util.List;

public class AccountSettingsSection extends FolderListSection {

    private int paddingVertical;

    public AccountSettingsSection(Context context, List<OptionsAdapter.OptionItemInfo> folders) {
        super(context, folders);
        initPadding();
    }

    public AccountSettingsSection(Context context, List<OptionsAdapter.OptionItemInfo> allFolders, boolean enableSupport, boolean compact) {
        super(context, allFolders, enableSupport, compact);
        initPadding();
    }

    private int getRootViewId() {
        return R.id.highlighted_root_view;
    }

    private void initPadding() {
        // Read once, in both constructors, and reused for every bind.
        paddingVertical = getContext().getResources().getDimensionPixelSize(R.dimen.leeloo_account_settings_item_padding);
    }

    @Override
    protected int getDefaultItemLimit() {
        return 8;
    }

    protected final TextView getProgressMessageView(View rootView) {
        return (TextView) rootView.findViewById(R.id.progress_message);
    }

    @Override
    protected void bindItemView(View convertView, int position) {
        super.bindItemView(convertView, position);

        View rootView = convertView.findViewById(getRootViewId());
        // Padding is set in both branches because rows are recycled and may still carry the other
        // state.
        if (isSelectable()) {
            rootView.setPadding(0, paddingVertical, 0, paddingVertical);
        } else {
            rootView.setPadding(0, 0, 0, 0);
        }

        // The description view is shown or hidden on every bind because rows are recycled.
        if (!getItem(position).getDescription().isEmpty()) {
            TextView descriptionView = getProgressMessageView(convertView);
            descriptionView.setText(getItem(position).getDescription());
            descriptionView.setVisibility(View.VISIBLE);
        } else {
            getProgressMessageView(convertView).setVisibility(View.GONE);
        }
    }

    @Override
    protected int getItemLimit() {
        return 8;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.leeloo_account_settings_list_item;
    }
}
