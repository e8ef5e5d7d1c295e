/*
 * Moves the entities held by an EditorFactory into one folder while this dialog is shown.
 * newInstance stores the folder id in the arguments beside the factory, and executeCommand
 * dispatches a MoveToFolderEvent. Once data access is granted, the event builds an editor with
 * itself as the completion callback and calls moveToFolder. On completion it plays the remove
 * sound, dismisses the dialog and calls onEventComplete. No result intent is sent to the target
 * fragment.
 */
package ru.pelraro.ui.dialogs;

import android.os.Bundle;

import androidx.annotation.NonNull;

import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.util.sound.SoundService;
import ru.pelraro.util.sound.Sounds;

public class MoveToFolderCompleteDialog extends EntityEditorCompleteDialog {

	public static MoveToFolderCompleteDialog newInstance(@NonNull EditorFactory factory, long folderId) {
		Bundle bundle = createArguments(factory);
		bundle.putLong("extra_folder_id", folderId);
		MoveToFolderCompleteDialog dialog = new MoveToFolderCompleteDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

	private long getFolderId() {
		// Bundle.getLong returns 0 when "extra_folder_id" is missing.
		return getArguments().getLong("extra_folder_id");
	}

	@Override
	protected void executeCommand() {
		getAccessorComponent().dispatchEvent(new MoveToFolderEvent(this));
	}

	private static class MoveToFolderEvent extends FragmentAccessEvent<MoveToFolderCompleteDialog, DataManager.OnCompleteListener> {

		private static final long serialVersionUID = 7047625379900899878L;

		MoveToFolderEvent(MoveToFolderCompleteDialog owner) {
			super(owner);
		}

		@Override
		public void access(AccessCallBackHolder accessCallBackHolder) throws AccessibilityException {
			MoveToFolderCompleteDialog owner = getOwnerOrThrow();
			owner.getEditorFactory()
					.edit(getDataManagerOrThrow())
					.withCompleteCallback(this)
					.moveToFolder(owner.getFolderId());
		}

		@Override
		public boolean onCancelled() {
			// The owner can be null after the fragment is gone; in that case nothing is dismissed,
			// but true is still returned.
			MoveToFolderCompleteDialog target = getOwner();
			if (target != null) {
				target.dismissAllowingStateLoss();
			}
			return true;
		}

		@NonNull
		@Override
		protected DataManager.OnCompleteListener getCallHandler(@NonNull final MoveToFolderCompleteDialog target) {
			return new DataManager.OnCompleteListener() {

				@Override
				public void onCompleted() {
					// The sound plays before the dismiss, while target still gives its context.
					SoundService.from(target.getContext()).play(Sounds.getRemoveSound());
					target.dismissAllowingStateLoss();
					onEventComplete();
				}
			};
		}
	}
}
