/*
 * A single-item account settings section whose row, when its label matches the cloud menu string,
 * shows cloud storage usage or an open button. Its constraints are rewired to stack the title
 * text, a progress bar and a message, and the content follows the UserMailCloudInfo last passed to
 * setCloudInfo. Usage is shown in GB, switching to TB at 1024 GB, with one decimal place. Each
 * render of that row also reports the cloud status, and whether the cloud app is installed, to
 * analytics.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Locale;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.auth.AccountType;
import ru.pelraro.logic.content.UserMailCloudInfo;
import ru.pelraro.logic.content.impl.AppCloudInfoProvider;

public class CloudOptionSection extends AccountSettingsSection {

    @Nullable
    private UserMailCloudInfo cloudInfo;

    /**
     * The US locale keeps the decimal separator a dot on every device. The constructor limits
     * output to one fraction digit, rounded half up, with no grouping, so 512.45 becomes "512.5".
     */
    private final NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);

    private final AppCloudInfoProvider cloudInfoProvider;

    public CloudOptionSection(Context context, OptionsAdapter.OptionItemInfo item) {
        super(context, Collections.singletonList(item), true, false);

        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        numberFormat.setGroupingUsed(false);
        cloudInfoProvider = new AppCloudInfoProvider(context);
        setItemLimit(0);
    }

    private boolean hasCloudQuota() {
        // Quota is shown only when info is present, the account is not blocked, over quota or
        // frozen, and the account type is known. Failing any of these shows the open button
        // instead.
        return cloudInfo != null && !cloudInfo.isBlocked() && !cloudInfo.isOverQuota()
                && !cloudInfo.isFrozen() && cloudInfo.getAccountType() != AccountType.UNKNOWN;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Non-selectable rows are returned exactly as the superclass built them.
        if (!isSelectable()) {
            return view;
        }
        OptionsAdapter.OptionItemInfo optionItemInfo = getItem(position);
        String cloudOptionItemLabel = getContext().getString(R.string.contactlistmenu_cloud);
        // The cloud row is recognised by comparing its label with the localized menu string; other
        // items pass through unchanged.
        if (optionItemInfo.getLabel().equals(cloudOptionItemLabel)) {
            ConstraintLayout layout = view.findViewById(R.id.folder_list_item);
            ConstraintSet set = new ConstraintSet();
            set.clone(layout);

            // Chains text above progress above message. This is redone on every call because the
            // row view may be a recycled convertView.
            set.connect(com.vk.qr.R.id.progress, ConstraintSet.TOP, com.vk.qr.R.id.text, ConstraintSet.BOTTOM);
            set.connect(com.vk.qr.R.id.progress, ConstraintSet.BOTTOM, R.id.progress_message, ConstraintSet.TOP);
            set.connect(R.id.progress_message, ConstraintSet.TOP, com.vk.qr.R.id.progress, ConstraintSet.BOTTOM);
            set.connect(com.vk.qr.R.id.text, ConstraintSet.BOTTOM, com.vk.qr.R.id.progress, ConstraintSet.TOP);

            set.applyTo(layout);

            ProgressBar progress = view.findViewById(com.vk.qr.R.id.progress);
            TextView progressMessage = view.findViewById(R.id.progress_message);
            TextView button = view.findViewById(R.id.menu_button);

            // Sent on every render of the cloud row, before the quota check, so it is also sent
            // when the open button is shown.
            MailAppDependencies.analytics(getContext()).cloudFixButton(cloudInfoProvider.getCloudStatus(cloudInfo),
                    cloudInfoProvider.isCloudAppInstalled());
            if (hasCloudQuota()) {
                button.setVisibility(View.GONE);
                // Converts bytes to units of 1024^3; for example, 1073741824 bytes gives 1.0.
                double totalBytes = (double) cloudInfo.getTotalBytes() / (1024.0 * 1024.0 * 1024.0);
                double usedBytes = (double) cloudInfo.getUsedBytes() / (1024.0 * 1024.0 * 1024.0);
                double freeBytes = totalBytes - usedBytes;

                progress.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.mail_cloud_progress_indicator)));
                // The bar uses whole units truncated toward zero. A total of 7.9 with 3.6 used
                // gives max 7 and progress 3.
                progress.setMax((int) totalBytes);
                progress.setProgress((int) usedBytes);
                progress.setVisibility(View.VISIBLE);
                progressMessage.setVisibility(View.VISIBLE);

                String textUnit = getContext().getString(R.string.unit_gb);
                String terabyteUnit = getContext().getString(R.string.unit_tb);
                String maxText;
                String maxUnit;
                // A total of 2048 becomes "2" in TB, while 512.45 stays "512.5" in GB.
                if (totalBytes >= 1024) {
                    totalBytes /= 1024.0;
                    maxText = numberFormat.format(totalBytes);
                    maxUnit = terabyteUnit;
                } else {
                    maxText = numberFormat.format(totalBytes);
                    maxUnit = textUnit;
                }

                String text;
                // The free-space unit is picked separately from the total's unit. For example, 100
                // free of 2048 gives "100" GB against "2" TB; the message arguments are free
                // value, free unit, total value, total unit.
                if (freeBytes >= 1024) {
                    freeBytes /= 1024.0;
                    text = numberFormat.format(freeBytes);
                    textUnit = terabyteUnit;
                } else {
                    text = numberFormat.format(freeBytes);
                }

                progressMessage.setText(
                        getContext().getString(R.string.menu_item_cloud_progress_message, text, textUnit, maxText, maxUnit));
            } else {
                progress.setVisibility(View.GONE);
                progressMessage.setVisibility(View.GONE);
                button.setText(R.string.menu_item_cloud_open_button);
                button.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    @Nullable
    public UserMailCloudInfo getCloudInfo() {
        return cloudInfo;
    }

    /**
     * Only stores the value; the row changes the next time getView runs.
     */
    public void setCloudInfo(@Nullable UserMailCloudInfo cloudInfo) {
        this.cloudInfo = cloudInfo;
    }
}
