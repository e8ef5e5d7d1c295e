/*
 * Loads an avatar image passed in the host activity's intent, lets the user crop it in a
 * transformer view, and returns the path of the cropped file as the activity result. onCreateView
 * either restores the drawable kept by the retained instance or starts a command that checks the
 * image size and compresses it. When that command succeeds it sets avatarPath and the drawable;
 * when it fails it may show a message and then backs out. OK runs a crop command and finishes the
 * activity, while cancel sets RESULT_CANCELED. isLoading prevents a second check from starting
 * while one is running, and isAdded checks skip UI work once the fragment has been detached.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.image.CropAvatarCommand;
import ru.pelraro.data.cmd.server.RemoveTempFile;
import ru.pelraro.logic.cmd.CheckAvatarSizeAndCompress;
import ru.pelraro.logic.content.ChangeAvatarError;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.CompleteObserver;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.ui.fragments.view.CropTransformerView;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.resize.ImageResizeUtils;
import ru.pelraro.utils.resize.InputStreamWrapper;

@LogConfig(logLevel = Level.D, logTag = "CropAvatarFragment")
public class CropAvatarFragment extends BaseMailFragment {

    private View contentView;
    private ProgressBar progressBar;

    private CropTransformerView transformerView;

    /**
     * Path of the compressed image produced by the size check, which deleteTempFile later removes.
     */
    private String avatarPath;
    /**
     * Kept across view recreation because the instance is retained, so onCreateView can show it
     * again without reloading.
     */
    private Drawable drawable;
    private Button okButton;
    private Button cancelButton;

    /**
     * True from the start of checkAvatarSize until its completion callback runs.
     */
    private boolean isLoading;

    private void setupClickListeners() {
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                cropAndSave();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * On success, stores the path and drawable and rotates the view by the angle derived from the
     * image orientation. On any other result, a message is shown only when the error data is a
     * ChangeAvatarError, and the screen is left in every failure case.
     */
    private void onAvatarChecked(final CheckAvatarSizeAndCompress avatarCommand) {
        if (NetworkCommand.statusOK(avatarCommand.getResult())) {
            CheckAvatarSizeAndCompress.Result result = (CheckAvatarSizeAndCompress.Result) ((CommandStatus) avatarCommand.getResult()).getData();
            avatarPath = result.getPath();
            drawable = result.getDrawable();
            transformerView.setDrawable(drawable);
            transformerView.rotate(ImageResizeUtils.orientationToDegrees(result.getOrientation()));
        } else {
            CommandStatus.ERROR error = (CommandStatus.ERROR) avatarCommand.getResult();
            if (error.getData() instanceof ChangeAvatarError) {
                ChangeAvatarError changeAvatarError = (ChangeAvatarError) error.getData();
                Toast.makeText(getActivity(), changeAvatarError.getResId(), Toast.LENGTH_LONG).show();
            }
            getActivity().onBackPressed();
        }
    }

    /**
     * Builds crop parameters from the current bitmap, the crop matrix and the view size, then runs
     * the crop command.
     */
    private void cropAndSave() {
        progressBar.setVisibility(View.VISIBLE);
        Bitmap croppedAvatarBitmap = ((BitmapDrawable) transformerView.getDrawable()).getBitmap();
        final CropAvatarCommand.Params params = new CropAvatarCommand.Params(croppedAvatarBitmap, transformerView.getCropMatrix(), (int) transformerView.getSize());
        final CropAvatarCommand command = new CropAvatarCommand(getActivity(), params);
        command.execute(Locator.locate(getContext(), RequestArbiter.class))
                .observe(Schedulers.callbackScheduler(), new CompleteObserver<CommandStatus<?>>() {

                    @Override
                    public void onComplete() {
                        if (isAdded()) {
                            Intent intent = new Intent();
                            // The result is RESULT_OK in both cases, so a caller can tell a failed
                            // crop only by the missing extra_file_path extra.
                            if (command.getResult() instanceof CommandStatus.OK) {
                                intent.putExtra("extra_file_path", ((CommandStatus.OK<CropAvatarCommand.Result>) command.getResult()).getData().getPath());
                            }
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }
                    }
                });
    }

    /**
     * Progress is shown even while a check is already running. A view recreated during loading
     * therefore displays the spinner, and the pending callback hides it later.
     */
    private void startLoadingAvatar() {
        showProgress(true);
        if (!isLoading) {
            final InputStreamWrapper inputStreamWrapper = (InputStreamWrapper) getActivity().getIntent().getSerializableExtra("extra_input_stream_wrapper");
            checkAvatarSize(inputStreamWrapper);
        }
    }

    private void checkAvatarSize(InputStreamWrapper inputStreamWrapper) {
        isLoading = true;
        final WindowManager wm = getActivity().getWindowManager();
        final Display display = wm.getDefaultDisplay();
        // The compression target is twice the display width, so a 1080-pixel-wide display requests
        // 2160.
        final int screenSize = display.getWidth();
        final CheckAvatarSizeAndCompress command = new CheckAvatarSizeAndCompress(getActivity(),
                new CheckAvatarSizeAndCompress.Params(inputStreamWrapper, screenSize * 2));
        command.execute(Locator.locate(getContext().getApplicationContext(), RequestArbiter.class))
                .observe(Schedulers.callbackScheduler(), new CompleteObserver<CommandStatus<?>>() {
                    @Override
                    public void onComplete() {
                        // The flag is cleared before the isAdded check, so a detached fragment can
                        // start a new check when it is shown again.
                        isLoading = false;
                        if (isAdded()) {
                            showProgress(false);
                            onAvatarChecked(command);
                        }
                    }
                });

    }

    private void showProgress(boolean isShow) {
        contentView.setVisibility(isShow ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Removes the file recorded by the last successful size check, using the app-wide request
     * arbiter.
     */
    public void deleteTempFile() {
        final RequestArbiter requestArbiter = Locator.locate(getContext().getApplicationContext(), RequestArbiter.class);
        new RemoveTempFile(avatarPath).execute(requestArbiter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Retaining the instance keeps drawable, avatarPath and isLoading across configuration
        // changes. The drawable != null branch below relies on that.
        setRetainInstance(true);
        final ViewGroup rootView = (ViewGroup) inflater.inflate(com.fly.app.mail.R.layout.crop_avatar_fragment, container, false);
        contentView = rootView.findViewById(com.vk.qr.R.id.content);
        progressBar = rootView.findViewById(com.vk.search.R.id.progress_bar);
        transformerView = rootView.findViewById(com.fly.app.mail.R.id.image_transformer_view);
        okButton = rootView.findViewById(com.fly.app.mail.R.id.ok_btn);
        cancelButton = rootView.findViewById(com.fly.app.mail.R.id.cancel_btn);

        setupClickListeners();
        if (drawable != null) {
            transformerView.resumeDrawable(drawable);
        } else {
            startLoadingAvatar();
        }
        return rootView;
    }
}
