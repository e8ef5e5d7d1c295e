package ru.pelraro.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Transformer;

import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.uikit.dialog.AlertDialog;

/**
 * Menu of actions for an image attachment; the chosen action goes back to the parent fragment
 * manager as a fragment result under attach_result_key.
 */
public class ImageAttachOperationDialog extends AbstractAccessDialogFragment {

    private static final Transformer<EntityAndListener, String> toStringTransformer = new HolderToStringTransformer();

    private Items items;

    public static ImageAttachOperationDialog newInstance(boolean canSaveToCloud) {
        ImageAttachOperationDialog dialog = new ImageAttachOperationDialog();

        Bundle arguments = new Bundle();
        arguments.putBoolean("attach_can_save_to_cloud", canSaveToCloud);
        dialog.setArguments(arguments);

        return dialog;
    }

    private void sendResult(int item) {
        // The listener registered for attach_result_key receives the action code under option_key.
        getParentFragmentManager().setFragmentResult("attach_result_key", buildResultBundle(item));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        items = new Items();
        // The order of adding must match the order of titles, since a click index picks the entry
        // at that position.
        items.entries.add(new EntityAndListener(getString(R.string.action_image_save), new SaveClickListener()));
        items.entries.add(new EntityAndListener(getString(R.string.action_image_save_as), new SaveAsClickListener()));
        items.entries.add(new EntityAndListener(getString(R.string.action_image_share), new ShareClickListener()));
        items.entries.add(new EntityAndListener(getString(R.string.action_image_open), new OpenClickListener()));

        Bundle arguments = getArguments();
        // Without arguments, or without the key, cloud saving counts as not allowed.
        boolean canSaveToCloud = arguments != null && arguments.getBoolean("attach_can_save_to_cloud", false);

        addSaveToCloudItem(canSaveToCloud);
    }

    private void addSaveToCloudItem(boolean canSaveToCloud) {
        // The feature's requirements read the configuration through the one context they are given.
        if (CommonDataManager.getInstance(getContext()).hasFeature(MailFeature.cloudStock, getContext())) {
            // isCloudSaveSupported always returns false, so this item is never added and code 7894
            // is never sent.
            if (isCloudSaveSupported() && canSaveToCloud) {
                items.entries.add(new EntityAndListener(getString(R.string.action_image_save_to_cloud), new SaveToCloudClickListener()));
            }
        }
    }

    private static boolean isCloudSaveSupported() {
        return false;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setItems(items.getTitleArray(), new ImageAttachOperationDialog.OnClickListener());
        return dialog.create().getDialog();
    }

    private Bundle buildResultBundle(int optionKey) {
        Bundle result = new Bundle();
        result.putInt("option_key", optionKey);
        return result;
    }

    private interface ItemClickListener {
        void onItemClick();
    }

    private final class SaveClickListener implements ItemClickListener {
        @Override
        public void onItemClick() {
            // The codes 7890 to 7894 stand for save, save as, share, open and save to cloud, and
            // the receiver tells the actions apart by them.
            sendResult(7890);
        }
    }

    private final class SaveAsClickListener implements ItemClickListener {
        @Override
        public void onItemClick() {
            sendResult(7891);
        }
    }

    private final class ShareClickListener implements ItemClickListener {
        @Override
        public void onItemClick() {
            sendResult(7892);
        }
    }

    private final class OpenClickListener implements ItemClickListener {
        @Override
        public void onItemClick() {
            sendResult(7893);
        }
    }

    private final class SaveToCloudClickListener implements ItemClickListener {
        @Override
        public void onItemClick() {
            sendResult(7894);
        }
    }

    private class OnClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // The click index maps straight onto entries, because the titles array is built from
            // entries in the same order.
            items.entries.get(i).listener.onItemClick();
        }
    }

    private static class HolderToStringTransformer implements Transformer<EntityAndListener, String> {
        @Override
        public String transform(EntityAndListener holder) {
            return holder.title;
        }
    }

    private static final class Items {
        private final List<EntityAndListener> entries = new ArrayList<>();

        private String[] getTitleArray() {
            List<String> titles = getTitles();
            return titles.toArray(new String[titles.size()]);
        }

        private List<String> getTitles() {
            // Copied into a new list so the title order follows the order of entries.
            return new ArrayList<>(CollectionUtils.collect(entries, toStringTransformer));
        }
    }

    private static final class EntityAndListener {
        private final String title;
        private final ImageAttachOperationDialog.ItemClickListener listener;

        private EntityAndListener(String title, ImageAttachOperationDialog.ItemClickListener listener) {
            this.title = title;
            this.listener = listener;
        }
    }
}
