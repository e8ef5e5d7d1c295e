/*
 * Serializable link to a parent that can be attached, detached and checked for absence.
 */
package ru.pelraro.logic.content;

import java.io.Serializable;

public interface Detachable<T> extends Serializable {
    void onAttach(T parent);

    void onDetach();

    boolean isEmpty();

}
