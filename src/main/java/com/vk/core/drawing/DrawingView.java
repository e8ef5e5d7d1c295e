package com.vk.core.drawing;

/**
 * The touch drawing surface; holds the type of the listeners MotionListenerRegistry keeps.
 */
public class DrawingView {

    public interface OnMotionEventListener {
    }
}
