/*
 * Carries out the picker's navigation requests by first closing the picker view and only then
 * opening the destination. Each open method passes view.finish a listener whose onFinishComplete
 * does the work: it starts an activity for result on the owning fragment under a RequestCode, or,
 * for camera, file browser and gallery, dispatches an access event through the fragment's accessor
 * component, whose access method starts the activity. finishWithResult closes the view with a
 * result intent and no follow-up. The cloud target is chosen when openCloudPicker runs, between an
 * in-app mini picker and an external cloud app.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker.navigator;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import java.io.Serializable;

import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.EmptyCallHandler;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.portal.Features;
import ru.pelraro.portal.PortalAppIdProviderImpl;
import ru.pelraro.portal.features.CloudPickerFeature;
import ru.pelraro.portal.kit.PortalKit;
import ru.pelraro.ui.MailFileBrowserActivity;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment;
import ru.pelraro.ui.fragments.mailbox.ReadWriteMediaPermissionsCheckEvent;
import ru.pelraro.ui.fragments.mailbox.newmail.filepicker.FinishableView;
import ru.pelraro.ui.fragments.mailbox.newmail.filepicker.FinishableView.OnFinishCompleteListener;
import ru.pelraro.ui.fragments.settings.AccountAvatarAndNameFragment;
import ru.pelraro.ui.fragments.settings.GetPhotoFromCamera;
import ru.pelraro.ui.fragments.settings.PhotoActionInterface;
import ru.pelraro.ui.mediabrowser.MediaBrowserActivity;
import ru.pelraro.ui.webview.AttachMoneyActivity;
import ru.pelraro.utils.safeutils.PackageManagerUtil;

public class NavigatorImpl implements Navigator{

    /**
     * The owning fragment receives every activity result and dispatches the access events.
     */
    protected final AbstractAccessFragment fragment;
    protected final FinishableView view;

    protected NavigatorImpl(AbstractAccessFragment fragment, FinishableView view) {
        this.fragment = fragment;
        this.view = view;
    }

    /**
     * Asks the system document picker for any openable file of any type, allowing several to be
     * selected; both the system picker and the external cloud picker build on it.
     */
    @NonNull
    private Intent buildOpenDocumentIntent() {
        return new Intent(Intent.ACTION_OPEN_DOCUMENT, null)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("*/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
    }

    protected OnFinishCompleteListener getCloudPickerListener() {
        // If the app registry holds an entry under this app's scheme, the mini cloud picker is
        // used; otherwise the external cloud app.
        if (PortalKit.getAppsRepository().getAllApps().containsKey(PortalAppIdProviderImpl.INSTANCE.getAppScheme())) {
            return new OpenMiniCloudPicker();
        }
        return new OpenCloudPicker();
    }

    @Override
    public void openCamera() {
        // Null result: the view closes without data, and the camera flow starts once closing
        // completes.
        view.finish(null, new OpenCamera());
    }

    @Override
    public void openSystemFilePicker() {
        view.finish(null, new OpenSystemFilePicker());
    }

    @Override
    public void openMoneySendWindow(String login, String moneyResult) {
        view.finish(null, new OpenMoneySendWindow(login, moneyResult));
    }

    @Override
    public void openGallery(Serializable extras) {
        view.finish(null, new OpenGallery(extras));
    }

    @Override
    public void openFileBrowser() {
        view.finish(null, new OpenFileBrowser());
    }

    @Override
    public void openCloudPicker() {
        view.finish(null, getCloudPickerListener());
    }

    @Override
    public void finishWithResult(@Nullable Intent data) {
        // Null listener: nothing opens after the view closes; data is handed to finish as the
        // result.
        view.finish(data, null);
    }

    Context getContext() {
        // Null when the fragment is not attached, as Fragment.getContext is.
        return this.fragment.getContext();
    }

    private class OpenCamera implements OnFinishCompleteListener {

        @Override
        public void onFinishComplete() {
            fragment.getAccessorComponent().dispatchEvent(new GetPhotoAccessEvent(fragment));
        }
    }

    /**
     * Camera access event; its owner must also implement PhotoActionInterface, since access casts
     * it to that type.
     */
    private static class GetPhotoAccessEvent extends FragmentAccessEvent<AbstractAccessFragment, EmptyCallHandler> {

        GetPhotoAccessEvent(final AbstractAccessFragment owner) {
            super(owner);
        }

        @Override
        public boolean onCancelled() {
            // Returns true on cancel and does nothing else.
            return true;
        }

        @Override
        public void access(AccessCallBackHolder holder) throws AccessibilityException {
            Permission permission = Permission.CAMERA;
            // When the camera permission is missing and can no longer be requested, only a toast
            // with its description appears; otherwise permissions are checked and the camera
            // opened.
            if (!permission.isGranted(getOwnerOrThrow().getContext()) && permission.cannotBeRequested(getOwnerOrThrow().getActivity())) {
                Toast.makeText(getOwnerOrThrow().getContext(), permission.getDescription(), Toast.LENGTH_SHORT).show();
            } else {
                getDataManagerOrThrow().checkPermissions(permission);
                boolean isInternalMailProvider = false; // GetPhotoFromCamera(useFrontCamera): the back camera for an attachment
                new GetPhotoFromCamera(isInternalMailProvider).getPhoto(getOwnerOrThrow(), (PhotoActionInterface) getOwnerOrThrow());
            }
            // Runs on both branches, so the event completes even when only the toast was shown.
            onEventComplete();
        }


        @NonNull
        @Override
        protected EmptyCallHandler getCallHandler(@NonNull AbstractAccessFragment owner) {
            return new EmptyCallHandler();
        }
    }

    private class OpenFileBrowser implements OnFinishCompleteListener {

        @Override
        public void onFinishComplete() {
            fragment.getAccessorComponent().dispatchEvent(new OpenFileBrowserEventRead(fragment));
        }

    }

    private static class OpenFileBrowserEventRead extends ReadWriteMediaPermissionsCheckEvent<AbstractAccessFragment, EmptyCallHandler> {

        protected OpenFileBrowserEventRead(AbstractAccessFragment owner) {
            super(owner);
        }

        @Override
        public void access(AccessCallBackHolder holder) throws AccessibilityException {
            // The superclass access runs first; if it throws AccessibilityException, the browser
            // is not started and the event is not completed here.
            super.access(holder);
            Intent intent = new Intent(getAppContextOrThrow(), MailFileBrowserActivity.class)
                    .putExtra("extra_only_folder", false);
            getOwnerOrThrow().startActivityForResult(intent, RequestCode.GET_ATTACH_FROM_FILE_BROWSER.id());
            onEventComplete();
        }

        @NonNull
        @Override
        protected EmptyCallHandler getCallHandler(@NonNull AbstractAccessFragment owner) {
            return new EmptyCallHandler();
        }
    }

    private class OpenGallery implements OnFinishCompleteListener {
        /**
         * Handed to the gallery unchanged under the EXT_SELECTED_ITEMS extra.
         */
        private Serializable selectedItems;

        public OpenGallery(Serializable selectedItems) {
            this.selectedItems = selectedItems;
        }

        @Override
        public void onFinishComplete() {
            fragment.getAccessorComponent().dispatchEvent(new OpenGalleryBrowserEventRead(fragment, selectedItems));
        }
    }

    private static class OpenGalleryBrowserEventRead extends ReadWriteMediaPermissionsCheckEvent<AbstractAccessFragment, EmptyCallHandler> {
        private Serializable mExtras;

        private OpenGalleryBrowserEventRead(AbstractAccessFragment owner, Serializable extras) {
            super(owner);
            mExtras = extras;
        }

        @Override
        public void access(AccessCallBackHolder holder) throws AccessibilityException {
            // As with the file browser, an AccessibilityException from the superclass stops the
            // gallery from starting.
            super.access(holder);
            Intent intent = new Intent(getAppContextOrThrow(), MediaBrowserActivity.class);
            intent.putExtra("EXT_SELECTED_ITEMS", mExtras);
            getOwnerOrThrow().startActivityForResult(intent, RequestCode.GET_ATTACH_FROM_GALLERY_BROWSER.id());
            onEventComplete();
        }

        @NonNull
        @Override
        protected EmptyCallHandler getCallHandler(@NonNull AbstractAccessFragment owner) {
            return new EmptyCallHandler();
        }
    }

    private class OpenMoneySendWindow implements OnFinishCompleteListener {
        private final String login;
        private String moneyResult;

        private OpenMoneySendWindow(String login, String moneyResult) {
            this.login = login;
            this.moneyResult = moneyResult;
        }

        @Override
        public void onFinishComplete() {
            // Started directly, without an access event; the login and money result travel as
            // extras and the result returns under ATTACH_MONEY.
            Intent it = new Intent(getContext(), AttachMoneyActivity.class);
            it.putExtra("account_login", login);
            it.putExtra("money_result", moneyResult);
            fragment.startActivityForResult(it, RequestCode.ATTACH_MONEY.id());
        }
    }

    protected class OpenSystemFilePicker implements OnFinishCompleteListener {

        @Override
        public void onFinishComplete() {
            // Its result arrives under GET_ATTACH_FROM_ANOTHER_APP.
            Intent intent = buildOpenDocumentIntent();
            fragment.startActivityForResult(intent, RequestCode.GET_ATTACH_FROM_ANOTHER_APP.id());
        }
    }

    private class OpenCloudPicker implements OnFinishCompleteListener {

        @Override
        public void onFinishComplete() {
            Intent intent = buildOpenDocumentIntent();
            // Restricting the document intent to the cloud package makes resolution fail when that
            // app is absent.
            intent.setPackage(fragment.getResources().getString(R.string.cloud_package_name));
            // A resolution error is turned into null, so a failed lookup takes the same path as a
            // missing app.
            ComponentName activityResolution = PackageManagerUtil.createInitiator(getContext()).resolveComponent(intent).onErrorReturn(null).execute();
            if (activityResolution == null) {
                // Cloud app is not installed: open its link instead
                String cloudLink = fragment.getResources().getString(R.string.cloud_link);
                String cloudPackageName = fragment.getResources().getString(R.string.cloud_package_name);
                ru.pelraro.utils.IntentUtils.openApp(getContext(), cloudPackageName, false, false, null); // its store page when missing
            } else {
                // Its result arrives under GET_ATTACH_FROM_CLOUD.
                fragment.startActivityForResult(intent, RequestCode.GET_ATTACH_FROM_CLOUD.id());
            }
        }
    }

    private class OpenMiniCloudPicker implements OnFinishCompleteListener {

        @Override
        public void onFinishComplete() {
            CloudPickerFeature feature = Features.INSTANCE.getFeature(CloudPickerFeature.class);
            // Without the feature registered, a toast is shown and no picker opens.
            if (feature == null) {
                Toast.makeText(fragment.requireContext(), R.string.error_no_browser_found, Toast.LENGTH_SHORT).show();
            } else {
                // requireContext throws when the fragment is detached, where getContext would
                // return null.
                Intent intent = feature.createPickerIntent(fragment.requireContext(), null);
                fragment.startActivityForResult(intent, RequestCode.GET_ATTACH_FROM_MINI_CLOUD.id());
            }
        }
    }

}
