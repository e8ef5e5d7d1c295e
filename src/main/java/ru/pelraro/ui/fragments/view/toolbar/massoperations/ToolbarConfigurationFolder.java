/*
 * Chooses the operation configuration for a mailbox folder. A folder whose id has a meta-thread
 * mass operation gets that operation's selected or unselected configuration, and any other folder
 * gets the generic folder configurations.
 */
package ru.pelraro.ui.fragments.view.toolbar.massoperations;

import androidx.annotation.NonNull;

import ru.pelraro.config.Configuration;
import ru.pelraro.data.entities.MailBoxFolder;

public class ToolbarConfigurationFolder extends ToolbarConfiguration {
	private final MailBoxFolder folder;

	private ToolbarConfigurationFolder(@NonNull MailBoxFolder folder) {
		this.folder = folder;
	}

	@Override
	protected ContentSelector createContentSelector(Configuration configuration) {
		// A new selector is built on each apply, so a change in the host configuration is picked
		// up on the next call.
		if (configuration.getMetaThreadMassOperations().hasOperation(folder.getId())) {
			return new MetaThreadContentSelector(folder.getId());
		}
		return new AnyFolderContentSelector();
	}

	public static ToolbarConfigurationFolder of(@NonNull MailBoxFolder folder) {
		return new ToolbarConfigurationFolder(folder);
	}

	private class MetaThreadContentSelector implements ContentSelector {
		private final long folderId;

		MetaThreadContentSelector(long folderId) {
			this.folderId = folderId;
		}

		@Override
		public void select(Configuration configuration, boolean isSelected) {
			Configuration.MetaThreadMassOperation metaThreadOperation = configuration.getMetaThreadMassOperations().getOperation(folderId);
			// If the lookup returns null, the previous operationConfiguration is kept, which is
			// null on a first apply.
			if (metaThreadOperation != null) {
				if (isSelected) {
					operationConfiguration = metaThreadOperation.getSelectedConfiguration();
				} else {
					operationConfiguration = metaThreadOperation.getUnselectedConfiguration();
				}
			}
		}
	}

	private class AnyFolderContentSelector implements ContentSelector {

		@Override
		public void select(Configuration configuration, boolean isSelected) {
			// For example, isSelected true yields getSelectedFolderMassOperations and false yields
			// getFolderMassOperations.
			operationConfiguration = isSelected ? configuration.getSelectedFolderMassOperations() : configuration.getFolderMassOperations();
		}
	}


}
