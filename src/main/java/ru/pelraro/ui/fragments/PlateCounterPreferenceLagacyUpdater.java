/*
 * Plate counter whose closePlate first resets the shown count to zero, then marks the plate closed
 * and saves through the parent.
 */
package ru.pelraro.ui.fragments;

import android.content.Context;

public class PlateCounterPreferenceLagacyUpdater extends PlateCounterPreferenceUpdater {
    public PlateCounterPreferenceLagacyUpdater(Context context, String prefix) {
        super(context, prefix);
    }

    @Override
    public void closePlate() {
        // Reset before super.closePlate, so the save there writes 0.
        setTimesShown(0);
        super.closePlate();
    }
}
