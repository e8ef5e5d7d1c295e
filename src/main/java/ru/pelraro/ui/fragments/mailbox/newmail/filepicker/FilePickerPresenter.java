/*
 * The contract between the file picker view and its presenter: the presenter takes lifecycle,
 * permission and click events, such as item, attach, cancel and gallery. The nested interfaces are
 * what the presenter calls back: View to draw, PermissionValidator to check and request
 * permissions, and EditStateInfoProvider for the draft's login, type and flags.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.StringRes;

import java.util.List;

import ru.pelraro.filemanager.loaders.ThumbnailLoadCallback;
import ru.pelraro.logic.content.Permission;

public interface FilePickerPresenter {

	void restoreState(Bundle savedInstanceState);

	<T extends ImageView> void loadThumbnail(ThumbnailViewModel thumbnailViewModel, T iconView, int height, int width, ThumbnailLoadCallback callback);

	void onAttachClick();

	void onCancelClick();

	/**
	 * Position is an index in the thumbnail list.
	 */
	void onItemClick(int position);

	void onDestroy();

	void onSaveState(Bundle outState);

	void onRefresh();

	/**
	 * Facts about the draft the picker is for, which FilePickerFragment reads from its arguments.
	 */
	interface EditStateInfoProvider {
		String getLogin();

		String getMessageType();

		boolean isScheduledMessage();

		boolean hasMoneyAttaches();
	}

	interface PermissionValidator {
		void askPermissions(Permission... permissions);

		/**
		 * True when the permissions can no longer be requested from the user.
		 */
		boolean isPermissionBlocked(Permission... permissions);
	}

	interface View {

		void setCompact(boolean compact);

		void showSelectionInfo(SelectionInfoViewModel selectionInfoViewModel);

		void onItemRemoved(int position);

		void showPermissionError(Permission permission);

		void showThumbnails(List<ThumbnailViewModel> thumbnailViewModels);

		void scrollToItem(int selected);

		void showMessage(@StringRes int messageId);

		void hideSelectionInfo();

		/** Redraws one thumbnail, for one whose selection changed. */
		void notifyItemChanged(int position);

		/** While the media permission is missing the thumbnails are not shown. */
		void setPermissionRequestVisible(boolean visible);
	}

	void onPickFromGallery();

	void onShow();

	void onPause();

	void onHide();

	void onLoadMore();

	void onResume();

	void onStart();

	void onStop();

	/**
	 * The two arrays are parallel: each grant result belongs to the permission at the same index.
	 */
	void onPermissionsResult(String[] permissions, int[] grantResults);
}
