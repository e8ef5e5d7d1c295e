/*
 * Opens the in-app media browser for picking a single item. It uses the FILE_FROM_GALLERY_BROWSER
 * request code so the fragment's onActivityResult can tell this pick apart from a camera capture.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import ru.pelraro.filemanager.GalleryBaseFragment;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.mediabrowser.MediaBrowserActivity;

class GetPhotoFromGallery implements GetPhotoAction {
    private static final long serialVersionUID = 6522352438550046144L;

    @Override
    public void getPhoto(Fragment fragment, PhotoActionInterface pai) {
        // The two GalleryParams flags are passed as given; the Serializable cast selects the
        // Serializable overload of putExtra.
        GalleryBaseFragment.GalleryParams params = new GalleryBaseFragment.GalleryParams(false, true);
        Intent intent = new Intent(fragment.getActivity(), MediaBrowserActivity.class);
        intent.putExtra("EXT_SELECTION_COUNT", 1);
        intent.putExtra("GALLERY_SHOW_EXTRA_PARAMS", (Serializable) params);
        fragment.startActivityForResult(intent, RequestCode.FILE_FROM_GALLERY_BROWSER.id());
    }
}
