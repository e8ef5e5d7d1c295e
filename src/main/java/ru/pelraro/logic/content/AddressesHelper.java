/*
 * Static helper taking a listener and the list of loaded address results.
 */
package ru.pelraro.logic.content;

import java.util.List;

public final class AddressesHelper {

    public static void notifyAddressesLoaded(DataManager.LoadAddressesListener listener, List results) {
    }
}
