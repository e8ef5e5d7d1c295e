/*
 * Tells the user that a folder could not be found, using the host's context to get the folder's
 * display name and build a formatted error. Nothing is shown when there is no host or the id has
 * no known name.
 */
package ru.pelraro.logic.content;

import android.content.Context;
import android.content.res.Resources;

import com.fly.app.mail.R;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.util.reporter.AppReporter;

public class FolderResolveProcessor extends AccessProcessor<FolderResolveProcessor.Host> {
	private static final long serialVersionUID = -2711567871651829727L;

	public interface Host {
		Context getContext();
	}

	public void onCannotResolveFolder(long folderId) {
		Host host = getHost();
		if (host != null) {
			Context context = host.getContext();
			String folderName = MailBoxFolder.getName(context, folderId);
			if (folderName != null) {
				Resources res = context.getResources();
				String errorMessage = res.getString(R.string.cannot_find_folder, folderName);
				AppReporter.getInstance(context).createBuilder().withMessage(errorMessage).asError().show();
			}
		}
	}
}
