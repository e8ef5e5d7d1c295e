/*
 * Declares an empty interface with no members.
 */
package ru.pelraro.logic.content.ad;

public interface AdsLinkTracker {

}
