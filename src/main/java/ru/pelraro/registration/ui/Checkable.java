/*
 * An input whose value is validated by a pluggable ValueChecker.
 */
package ru.pelraro.registration.ui;

public interface Checkable<V> {

    boolean checkValue();

    void setValueChecker(ValueChecker<V> checker);

}
