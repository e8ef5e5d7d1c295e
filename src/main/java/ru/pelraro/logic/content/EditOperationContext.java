/*
 * Serializable description of an edit operation: folder ids, newsletter flag, search flag.
 */
package ru.pelraro.logic.content;

import java.io.Serializable;

public interface EditOperationContext extends Serializable {
    long[] getFolders();

    boolean hasNewsletters();

    boolean isSearchContext();
}
