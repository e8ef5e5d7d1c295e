/*
 * Item-level push filter that adds an account and an item id to PushFilter and types getId as
 * Comparable.
 */
package ru.pelraro.logic.pushfilters;

public interface PushFilterItem extends PushFilter {

    String getAccount();

    @Override
    PushFilter.Type getFilterType();

    Long getItemId();

    @Override
    boolean getState();

    @Override
    String getTitle();

    @Override
    void setId(Comparable id);

    @Override
    Comparable getId();

}
