/*
 * Answers whether the current user falls in the experimental group.
 */
package ru.pelraro.logic.experiment;

interface Segmentation {
    boolean isInSegment();
}
