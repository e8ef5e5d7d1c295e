/*
 * Marker type for header access, tied to adapter state saving; QueryListener declares no methods.
 */
package ru.pelraro.ui.fragments.mailbox;

import java.io.Serializable;

import ru.pelraro.ui.fragments.adapter.AdapterEventsService;

public interface HeadersAccessor<ID extends Serializable> extends AdapterEventsService.OnSaveStateListener {
    interface QueryListener {

    }
}
