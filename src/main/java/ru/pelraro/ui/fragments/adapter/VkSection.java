package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;

import ru.pelraro.logic.content.VkCountersInfo;

/**
 * The single VK row of the side menu; VkSectionView shows or hides it depending on whether the
 * VK feature is available.
 */
public class VkSection extends AccountSettingsSection {

    private VkCountersInfo countersInfo;

    public VkSection(Context context, OptionsAdapter.OptionItemInfo item) {
        super(context, Collections.singletonList(item), true, false);
    }

    /**
     * Shows the new message count under the row; an unknown count (below 0) shows nothing.
     */
    public void setCountersInfo(VkCountersInfo countersInfo) {
        this.countersInfo = countersInfo;
        notifyDataSetChanged();
    }

    public void hideProgressMessage() {
        countersInfo = null;
        notifyDataSetChanged();
    }

    @Override
    protected void bindItemView(View convertView, int position) {
        super.bindItemView(convertView, position);
        if (!getItem(position).getDescription().isEmpty()) {
            return;
        }
        TextView messageView = getProgressMessageView(convertView);
        if (countersInfo != null && countersInfo.getMessageCount() >= 0) {
            messageView.setText(String.valueOf(countersInfo.getMessageCount()));
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }
}
