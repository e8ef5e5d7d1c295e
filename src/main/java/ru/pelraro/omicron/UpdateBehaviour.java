/*
 * Three update modes. Reordering them changes the ordinals that OmicronLogicFactory$1 maps.
 */
package ru.pelraro.omicron;

public enum UpdateBehaviour {
    WAIT_FOR_ACTUAL,

    CACHE_ONLY,

    DEFAULT
}
