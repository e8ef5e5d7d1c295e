/*
 * Marker for data source providers that expose an accessor component.
 */
package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.accessevent.AccessorComponentProvider;

public interface AbstractDataSourceProvider extends AccessorComponentProvider {

}
