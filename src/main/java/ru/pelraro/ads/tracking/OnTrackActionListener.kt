/*
 * Declares an interface with no members, so implementers are grouped by type only.
 */
package ru.pelraro.ads.tracking

interface OnTrackActionListener
