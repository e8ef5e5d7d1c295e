/*
 * Starts an image-capture activity and points its output at a new timestamped JPEG in the app's
 * external Pictures directory, optionally adding a camera-facing extra. launchCamera first looks
 * for a component that can handle the capture intent. Only when one is found does it create the
 * file and pass its absolute path to the PhotoActionInterface through setPhotoFilePath. It then
 * attaches a provider URI as EXTRA_OUTPUT and starts the activity with the TAKE_PHOTO request
 * code. The result comes back later in the fragment's onActivityResult, so the path stored
 * beforehand is how the caller finds the photo.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.pelraro.logic.share.MailFileProvider;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.safeutils.PackageManagerUtil;

@LogConfig(logTag = "GetPhotoFromCamera")
public class GetPhotoFromCamera implements GetPhotoAction {
    private static final long serialVersionUID = 4432123963809463734L;
    private static final Log log = Log.getLog(GetPhotoFromCamera.class);

    /**
     * Set once at construction; when true, launchCamera adds the camera-facing extra with the
     * value 1.
     */
    private final boolean useFrontCamera;

    public GetPhotoFromCamera(boolean useFrontCamera) {
        this.useFrontCamera = useFrontCamera;
    }

    /**
     * The name comes from the current local time, e.g. a call at 14:05:09 gives a name ending in
     * _140509.jpg. Two calls in the same second produce the same name; createNewFile then returns
     * false, which is only logged. An IOException is also only logged, so the File is returned
     * even when nothing was created on disk.
     */
    private File createPhotoFile(@NonNull Context context) {
        /* Create an image file name */
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = dateFormat.format(new Date());
        String imageFileName = "photo" + timeStamp + ".jpg";
        File image = new File(storageDir, imageFileName);

        //createNewFile is an atomic operation, we don't need & shouldn't check image.exists()
        try {
            if (!image.createNewFile()) {
                log.w("Creating new file result is false: " + image.getAbsolutePath());
            }
        } catch (IOException e) {
            log.e("Failed to create new file " + image.getAbsolutePath());
        }
        return image;
    }

    private void launchCamera(Fragment fragment, PhotoActionInterface pai) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (useFrontCamera) {
            takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }

        // withDefault(null) makes cn null when no activity can handle the intent; then no file is
        // created, no path is handed over and nothing is started.
        ComponentName cn = PackageManagerUtil.createInitiator(fragment.requireActivity()).resolveComponent(takePictureIntent).withDefault(null).execute();
        if (cn != null) {
            // The file and its recorded path must exist before the activity starts, because the
            // capture app writes into the URI given as EXTRA_OUTPUT.
            File photoFile = createPhotoFile(fragment.requireActivity());
            pai.setPhotoFilePath(photoFile.getAbsolutePath());
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, MailFileProvider.getUri(fragment.getContext(), photoFile));
            fragment.startActivityForResult(takePictureIntent, RequestCode.TAKE_PHOTO.id());
        }
    }

    @Override
    public void getPhoto(Fragment fragment, PhotoActionInterface pai) {
        launchCamera(fragment, pai);
    }
}
