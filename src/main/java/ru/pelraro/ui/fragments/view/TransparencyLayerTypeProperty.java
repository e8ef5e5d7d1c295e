package ru.pelraro.ui.fragments.view;

import android.util.Property;
import android.view.View;

/**
 * The alpha of a view for animators; while the view is translucent it is drawn in a hardware
 * layer, so fading does not redraw its children each frame.
 */
public class TransparencyLayerTypeProperty extends Property<View, Float> {

    public TransparencyLayerTypeProperty() {
        super(Float.class, "alpha");
    }

    @Override
    public Float get(View view) {
        return view.getAlpha();
    }

    @Override
    public void set(View view, Float value) {
        int layerType = value < 1f ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE;
        if (view.getLayerType() != layerType) {
            view.setLayerType(layerType, null);
        }
        view.setAlpha(value);
    }
}
