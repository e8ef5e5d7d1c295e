/*
 * Reports whether an animation is currently running.
 */
package ru.pelraro.auth;

public interface AnimationStateProvider {
    boolean isAnimating();
}
