/*
 * Runs a cloud save for exactly one attachment. The attachment and folder name are kept in the
 * arguments, and completion is reported with a single fixed message that names only the path, at
 * the short duration, anchored on the snackbar_anchor view.
 */
package ru.pelraro.ui.dialogs;

import android.os.Bundle;

import androidx.annotation.IdRes;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.util.reporter.SHORT;

public class SaveOneAttachToCloudProgress extends SaveToCloudBaseProgress {

    public static SaveToCloudBaseProgress newInstanceForOneAttach(Attach attach, String currentFolderNameInFilestructure) {
        SaveToCloudBaseProgress progress = new SaveOneAttachToCloudProgress();
        Bundle args = BaseCommandCompleteDialog.createArguments(0, R.string.saving_to_cloud_one);
        args.putSerializable("ext_attach", attach);
        args.putString("ext_folder_name", currentFolderNameInFilestructure);
        progress.setArguments(args);
        return progress;
    }

    @Override
    protected Collection<Attach> getAttaches() {
        // Wraps the single attachment in a fresh list on each call, so the base class treats it
        // like a multi-attachment save.
        List<Attach> attaches = new ArrayList<>();
        attaches.add(getAttach());
        return attaches;
    }

    private Attach getAttach() {
       return (Attach) getArguments().getSerializable("ext_attach");
    }

    @Override
    protected String getFolderName() {
        return requireArguments().getString("ext_folder_name");
    }

    @Override
    protected String getCompletedMessage(List<String> args, String path) {
        // The folder-name list is ignored, and only the path goes into the message.
        return getString(R.string.save_to_cloud_completed_full_one, path);
    }

    @Override
    @IdRes
    protected int getAnchorViewId() {
        return R.id.snackbar_anchor;
    }

    @Override
    protected int getCompletedToastLength(List<String> args) {
        // Short whatever the list holds.
        return SHORT.INSTANCE.getDurationMillis(getDataManager().getApplicationContext());
    }
}
