/*
 * Offers two static entry points that take an IndicatorAnimator with a float progress or position
 * and leave the animator untouched.
 */
package div.indicator.animation;

import com.yandex.div.internal.widget.indicator.animations.IndicatorAnimator;

public final class IndicatorAnimationHelper {

    // Intentionally does nothing.
    public static void applyProgress(IndicatorAnimator indicatorAnimator, float progress) {}

    // Intentionally does nothing.
    public static void applyPosition(IndicatorAnimator indicatorAnimator, float position) {}
}
