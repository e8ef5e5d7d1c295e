package ru.pelraro.logic.plates;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import ru.pelraro.ui.fragments.adapter.PlateAnalytics;
import ru.pelraro.ui.fragments.adapter.PlatePendingAction;
import ru.pelraro.ui.presentation.Plate;

/**
 * A plate of one of the fixed kinds; the configuration gives only its text, image and avatar.
 */
public class PredefinedLegacyPlate extends BasePlate {

    private String text;
    private String imageUrl;
    private String avatar;

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @NonNull
    public String getMessageText(Context context) {
        return text == null ? "" : text;
    }

    @NonNull
    @Override
    public String getLabel() {
        return new PlateAnalytics.Default(getTypeId()).toString();
    }

    @NonNull
    @Override
    public String getDescription() {
        return getLabel();
    }

    @Override
    public int getIconRes() {
        return R.drawable.plate_legacy_icon;
    }

    @Nullable
    @Override
    public String getSubtitle() {
        return avatar;
    }

    @NonNull
    @Override
    public String getTitle2(Context context) {
        return getMessageText(context);
    }

    @NonNull
    @Override
    public String getDescriptionText(Context context) {
        return "";
    }

    @NonNull
    @Override
    public String getShortText(Context context) {
        return "";
    }

    @NonNull
    @Override
    public Plate.Location getLocation() {
        return Plate.Location.MESSAGE_LIST_HEADER;
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Nullable
    @Override
    public CustomPlateInfo getCustomInfo() {
        return null;
    }

    @Override
    public boolean hasNextActionStep() {
        return false;
    }

    @Override
    public boolean hasNextConfirmStep() {
        return false;
    }

    @Override
    public PlatePendingAction getAction1() {
        return new PlatePendingAction.DefaultClose();
    }

    @Override
    public PlatePendingAction getAction2() {
        switch (getType()) {
            case RATE_APP:
                return new PlatePendingAction.OpenMarket();
            case ADD_GOOGLE:
                return new PlatePendingAction.AddGoogle();
            case ADD_MAILBOX:
                return new PlatePendingAction.AddMailBox();
            case ENABLE_THREADS:
                return new PlatePendingAction.EnableThreads();
            case TRY_BETA:
                return new PlatePendingAction.TryBeta();
            case FEEDBACK:
                return new PlatePendingAction.OpenFeedback();
            default:
                return new PlatePendingAction.Stub();
        }
    }

    @Override
    public PlatePendingAction getSkipAction() {
        return new PlatePendingAction.DefaultClose();
    }

    @Override
    public void onShown() {
    }
}
