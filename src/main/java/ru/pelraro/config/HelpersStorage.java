/*
 * Contract for fetching a helper by id and applying a helper update transaction.
 */
package ru.pelraro.config;

import ru.pelraro.logic.helpers.Helper;
import ru.pelraro.logic.helpers.HelperUpdateTransaction;

public interface HelpersStorage {
    Helper getHelper(int mailAppId);
    void updateHelper(HelperUpdateTransaction updateTransaction);
}
