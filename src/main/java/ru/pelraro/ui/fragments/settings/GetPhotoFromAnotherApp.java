package ru.pelraro.ui.fragments.settings;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import ru.pelraro.ui.RequestCode;

/**
 * Lets another app pick one image. The result returns under FILE_FROM_ANOTHER_APP.
 */
class GetPhotoFromAnotherApp implements GetPhotoAction {
    private static final long serialVersionUID = 3315472418845523121L;

    @Override
    public void getPhoto(Fragment fragment, PhotoActionInterface pai) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(Intent.createChooser(intent, null), RequestCode.FILE_FROM_ANOTHER_APP.id());
    }
}
