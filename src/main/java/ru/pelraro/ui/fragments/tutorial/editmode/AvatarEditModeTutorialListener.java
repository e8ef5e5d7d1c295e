package ru.pelraro.ui.fragments.tutorial.editmode;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import ru.pelraro.ui.fragments.tutorial.AvatarParams;

/**
 * Touch listener of the edit mode tutorial overlay: a tap (no drag beyond the touch slop) inside
 * the avatar circle is reported as an avatar click, any other tap as an outside click.
 */
public class AvatarEditModeTutorialListener extends TouchListenerOnNonFocusableView {

    @Nullable
    private final EditModeTutorial.TutorialHandler handler;
    private final AvatarParams avatarParams;
    private final int avatarRadius;

    public AvatarEditModeTutorialListener(Context context, @Nullable EditModeTutorial.TutorialHandler handler,
            AvatarParams avatarParams, int avatarRadius) {
        super(context);
        this.handler = handler;
        this.avatarParams = avatarParams;
        this.avatarRadius = avatarRadius;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean tap = super.onTouch(v, event);
        if (tap && handler != null) {
            if (isInsideAvatar(event.getX(), event.getY())) {
                handler.onAvatarClicked();
            } else {
                handler.onOutsideClicked();
            }
        }
        // The overlay consumes every touch, so the list under it does not react.
        return true;
    }

    private boolean isInsideAvatar(float x, float y) {
        Point location = avatarParams.getLocation();
        if (location == null) {
            return false;
        }
        float dx = x - (location.x + avatarRadius);
        float dy = y - (location.y + avatarRadius);
        return dx * dx + dy * dy <= (float) avatarRadius * avatarRadius;
    }
}
