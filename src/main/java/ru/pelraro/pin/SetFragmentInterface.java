/*
 * Contract for anything that can display a given PIN fragment.
 */
package ru.pelraro.pin;

interface SetFragmentInterface {
    void showFragment(PinFragmentBase fragment);
}
