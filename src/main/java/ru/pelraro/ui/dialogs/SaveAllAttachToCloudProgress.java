/*
 * Runs a cloud save for one attachment or for every ATTACHMENT-disposition attachment of a
 * message. The factories put the attachment list and the destination folder name into the
 * arguments. When the save completes, the message and snackbar duration depend on whether the
 * returned folder names cover every attachment.
 */
package ru.pelraro.ui.dialogs;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.IdRes;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.util.reporter.LONG;
import ru.pelraro.util.reporter.SHORT;

public class SaveAllAttachToCloudProgress extends SaveToCloudBaseProgress {

    public static SaveToCloudBaseProgress newInstanceForAttach(Resources resources, Attach attach, String currentFolderNameInFilestructure) {
        SaveAllAttachToCloudProgress progress = new SaveAllAttachToCloudProgress();
        // Quantity 1 selects the singular plural form, since this path always saves one
        // attachment.
        String message = resources.getQuantityString(R.plurals.saving_to_cloud, 1);
        List<Attach> attaches = new ArrayList<>();
        attaches.add(attach);
        Bundle args = BaseCommandCompleteDialog.createArgumentsWithText(0, message);
        // Copied into an ArrayList so the Bundle holds a Serializable that getSavedAttaches can
        // cast back to List.
        args.putSerializable("ext_attaches", new ArrayList<Attach>(attaches));
        args.putString("ext_folder_name", currentFolderNameInFilestructure);
        progress.setArguments(args);
        return progress;
    }

    public static SaveToCloudBaseProgress newInstanceForContent(Resources resources, MailMessageContent mailMessageContent, String currentFolderNameInFilestructure) {
        SaveAllAttachToCloudProgress progress = new SaveAllAttachToCloudProgress();
        Collection<Attach> attaches = mailMessageContent.getAttachList(Attach.Disposition.ATTACHMENT);
        // The plural form follows the attachment count. For example, 3 attachments select the form
        // for 3.
        String message = resources.getQuantityString(R.plurals.saving_to_cloud, attaches.size());
        Bundle args = BaseCommandCompleteDialog.createArgumentsWithText(0, message);
        args.putSerializable("ext_attaches", new ArrayList<>(attaches));
        args.putString("ext_folder_name", currentFolderNameInFilestructure);
        progress.setArguments(args);
        return progress;
    }

    @Override
    protected String getCompletedMessage(List<String> folderNames, String path) {
        String message;
        // For example, 3 names for 3 attachments gives the full plural message with the path. 2
        // names for 3 gives the partial message with 2, 3 and the path.
        if (folderNames.size() == getSavedAttaches().size()) {
            message = getResources().getQuantityString(R.plurals.save_to_cloud_completed_full, getSavedAttaches().size(), path);
        } else {
            message = getString(R.string.save_to_cloud_completed_part, folderNames.size(), getSavedAttaches().size(), path);
        }
        return message;
    }

    @Override
    protected int getCompletedToastLength(List<String> folderNames) {
        // A full save uses the short duration and a partial save the long one, reusing the same
        // count check as the message.
        return folderNames.size() == getSavedAttaches().size() ? SHORT.INSTANCE.getDurationMillis(getDataManager().getApplicationContext()) : LONG.INSTANCE.getDurationMillis(getDataManager().getApplicationContext());
    }

    private List<Attach> getSavedAttaches() {
        return (List<Attach>) getArguments().getSerializable("ext_attaches");
    }

    @Override
    protected Collection<Attach> getAttaches() {
        return getSavedAttaches();
    }

    @Override
    protected String getFolderName() {
        // requireArguments throws IllegalStateException when there are no arguments.
        return requireArguments().getString("ext_folder_name");
    }

    @Override
    @IdRes
    protected int getAnchorViewId() {
        // Anchors the snackbar to the activity's root content view.
        return android.R.id.content;
    }
}
