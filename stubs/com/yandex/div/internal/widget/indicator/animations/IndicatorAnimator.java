// Stands in for DivKit (com.yandex.div), which the build cannot have: the page indicator's animator.
package com.yandex.div.internal.widget.indicator.animations;

public interface IndicatorAnimator {
}
