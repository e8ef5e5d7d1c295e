/*
 * Plate whose content comes from a CustomPlateInfo set through setPlateInfo. Most getters read
 * straight from it: the text becomes the title, the avatar the subtitle, and the button titles the
 * short and description texts. Analytics labels are built from the type id plus a suffix taken
 * from the info, and the actions are fixed secondary, primary and close actions. Equality here
 * rests on the id alone.
 */
package ru.pelraro.logic.plates;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.ui.fragments.adapter.PlateAnalytics;
import ru.pelraro.ui.fragments.adapter.PlatePendingAction;
import ru.pelraro.ui.presentation.Plate;
import ru.pelraro.util.log.Log;

public class CustomPlate extends BasePlate {

    public static final Log LOG = Log.getLog(CustomPlate.class);

    protected CustomPlateInfo plateInfo;

    @NonNull
    @Override
    public String getDescription() {
        // Falls back to the info's type when its analytics id is empty or null; with no info the
        // label is just the type id.
        String plateDesc = null;
        if (getCustomInfo() != null) {
            String analiticsId = getCustomInfo().getAnalyticsId();
            if (TextUtils.isEmpty(analiticsId)) {
                analiticsId = getCustomInfo().getType();
            }
            plateDesc = analiticsId;
        }
        return buildAnalyticsId(plateDesc);
    }

    @NonNull
    private String buildAnalyticsId(@Nullable String postfix) {
        // An underscore is added only when a suffix exists: type id "CUSTOM" with suffix "promo"
        // gives "CUSTOM_promo", which is then wrapped in PlateAnalytics.Default.
        String analiticsId = postfix == null ? "" : "_" + postfix;
        return new PlateAnalytics.Default(getTypeId() + analiticsId).toString();
    }

    @Nullable
    @Override
    public String getSubtitle() {
        // These getters dereference the info without a null check, so setPlateInfo must be called
        // before the plate is displayed.
        return getCustomInfo().getAvatar();
    }

    @NonNull
    @Override
    public String getTitle2(Context context) {
        return getCustomInfo().getText().getText();
    }

    @NonNull
    @Override
    public String getLabel() {
        // Unlike getDescription, this always uses the info's type and never the analytics id.
        return buildAnalyticsId(getCustomInfo() == null ? null : getCustomInfo().getType());
    }

    @NonNull
    @Override
    public String getDescriptionText(Context context) {
        return getCustomInfo().getSecondaryButton().getTitle();
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return getCustomInfo().getImageUrl();
    }

    @NonNull
    @Override
    public String getShortText(Context context) {
        return getCustomInfo().getPrimaryButton().getTitle();
    }

    @Override
    public void onShown() {

    }

    @NonNull
    @Override
    public Plate.Location getLocation() {
        return getCustomInfo().getLocation();
    }

    @Override
    public CustomPlateInfo getCustomInfo() {
        return plateInfo;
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
        // Action 1 goes with the secondary button, matching getDescriptionText, and action 2 with
        // the primary button used by getShortText.
        return PlatePendingAction.CustomPlateAction.secondaryAction();
    }

    @Override
    public PlatePendingAction getAction2() {
        return PlatePendingAction.CustomPlateAction.primaryAction();
    }

    @Override
    public PlatePendingAction getSkipAction() {
        return new PlatePendingAction.CombineAction(PlatePendingAction.CustomPlateAction.closeAction());
    }

    public void setPlateInfo(CustomPlateInfo plateInfo) {
        this.plateInfo = plateInfo;
    }

    @Override
    public boolean equals(Object o) {
        // Overrides the base equality: any CustomPlate or subclass with the same id is equal, the
        // type is ignored and a null id is allowed; hashCode hashes only the id to stay
        // consistent.
        if (this == o) {
            return true;
        }

        if (!(o instanceof CustomPlate)) {
            return false;
        }

        CustomPlate that = (CustomPlate) o;

        return id == null ? that.id == null : id.equals(that.id);
    }

    @Override
    public int hashCode() {
        int result = 0;

        result = 31 * result + (id != null ? id.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "Plate{" +
                "mId=" + id +
                ", mTypeId=" + typeId +
                ", mCustomPlateInfo=" + plateInfo +
                ", mRules=" + rules +
                '}';
    }
}
