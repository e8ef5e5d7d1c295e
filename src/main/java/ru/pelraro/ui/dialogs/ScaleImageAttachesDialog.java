/*
 * Offers image compression sizes for attachments as a selection list. Creator keeps only the sizes
 * that apply and fit within the size limit, and stores them with the scaling data in the
 * arguments. A chosen row puts that size's scaled attachment entry into the result intent and
 * reports the choice to analytics.
 */
package ru.pelraro.ui.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.cmd.CalcImageAttachSizes;

public class ScaleImageAttachesDialog extends ArraySelectionDialog {

    public static class Creator {
        /**
         * Assigned last in the constructor, because filtering reads unlimited and sizeLimitKb
         * through isSizeAvailable.
         */
        private final CalcImageAttachSizes.ScaleSize[] availableSizes;
        private final CalcImageAttachSizes.AttachScalesData scalesData;
        private final long sizeLimitKb;
        private final boolean unlimited;

        public Creator(CalcImageAttachSizes.AttachScalesData scalesData, boolean unlimited, long sizeLimitKb) {
            this.sizeLimitKb = sizeLimitKb;
            this.scalesData = scalesData;
            this.unlimited = unlimited;
            this.availableSizes = filterAvailableSizes(scalesData);
        }

        private CalcImageAttachSizes.ScaleSize[] filterAvailableSizes(CalcImageAttachSizes.AttachScalesData scalesData) {
            List<CalcImageAttachSizes.ScaleSize> res = new ArrayList<>();
            for (CalcImageAttachSizes.ScaleSize scaleSize : CalcImageAttachSizes.ScaleSize.values()) {
                if (isSizeAvailable(scalesData, scaleSize)) {
                    // The scaled size is written onto the enum constant itself, so the last
                    // Creator's values are what every user of that constant sees.
                    scaleSize.setAttachScalesSizeKb(scalesData.getScaledSize(scaleSize));
                    res.add(scaleSize);
                }
            }
            // Kept in the declaration order of ScaleSize.values().
            return res.toArray(new CalcImageAttachSizes.ScaleSize[res.size()]);
        }

        private boolean isSizeAvailable(CalcImageAttachSizes.AttachScalesData scalesData, CalcImageAttachSizes.ScaleSize scaleSize) {
            // && binds tighter than ||. A size qualifies when the attachment has that scale, or
            // when it is ACTUAL and some attachments are scaled. It must also be unlimited or fit
            // the limit: with a limit of 1024 KB, a 1500 KB size is dropped.
            return (scalesData.isAttachHasScale(scaleSize) || scaleSize == CalcImageAttachSizes.ScaleSize.ACTUAL &&
                    scalesData.hasScaledAttachments()) && (unlimited || scalesData.getScaledSize(scaleSize) <= sizeLimitKb);
        }

        public ScaleImageAttachesDialog createDialog(int title) {
            ScaleImageAttachesDialog dialog = new ScaleImageAttachesDialog();
            Bundle bundle = newArguments(title, availableSizes, scalesData);
            dialog.setArguments(bundle);
            return dialog;
        }

        /**
         * Lets callers skip showing a dialog with no options.
         */
        public boolean hasAvailableSizes() {
            return availableSizes.length > 0;
        }
    }

    protected static Bundle newArguments(int titleResId, ArraySelectionDialog.ActionEnum[] availableSizes,
                                      CalcImageAttachSizes.AttachScalesData scalesData) {
        Bundle bundle = new Bundle();
        // The ScaleSize array is passed as ActionEnum[], so ScaleSize must implement
        // ArraySelectionDialog.ActionEnum.
        bundle.putSerializable("actions", availableSizes);
        bundle.putInt("title_res_id", titleResId);
        bundle.putSerializable("extra_scaled_attachments", scalesData);
        return bundle;
    }

    private void attachScaledAttachment(Intent intent, CalcImageAttachSizes.ScaleSize size) {
        CalcImageAttachSizes.AttachScalesData scalesData =
                (CalcImageAttachSizes.AttachScalesData) getArguments().getSerializable("extra_scaled_attachments");
        // Puts only the entry for the chosen size into the result.
        intent.putExtra("extra_scaled_attachments", (Serializable) scalesData.getScaledAttachEntry(size));
        MailAppDependencies.analytics(getContext()).chooseImageCompressionAction(size.toString());
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside no longer cancels, so the dialog closes through a choice or
        // cancellation.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    protected void configureResultIntent(Intent intent, int position) {
        // The cast relies on the adapter's items being the ScaleSize values stored under
        // "actions".
        CalcImageAttachSizes.ScaleSize size = (CalcImageAttachSizes.ScaleSize) getAdapter().getItem(position);
        attachScaledAttachment(intent, size);
    }
}
