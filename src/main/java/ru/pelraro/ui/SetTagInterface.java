/*
 * A single callback taking a tag string; SearchActivity implements it with an empty body.
 */
package ru.pelraro.ui;

public interface SetTagInterface {

    void setTag(String tag);
}
