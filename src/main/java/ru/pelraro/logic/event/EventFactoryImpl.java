/*
 * Creates LoadRealFoldersEvent instances by giving a factory lambda to the fragment's accessor
 * component, which creates and dispatches the event. The lambda captures the folder owner passed
 * in here, not the one the component supplies.
 */
package ru.pelraro.logic.event;

import java.io.Serializable;

import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment;

public class EventFactoryImpl implements EventFactory {

    /**
     * The data argument is ignored, and only the fragment and the owner reach the event
     * constructor.
     */
    private static LoadRealFoldersEvent createLoadRealFoldersEvent(String owner, AbstractAccessDialogFragment fragment, Serializable data) {
        return new LoadRealFoldersEvent(fragment, owner);
    }

    @Override
    public <T extends AbstractAccessDialogFragment & LoadRealFoldersEvent.Receiver>
    LoadRealFoldersEvent<T> createLoadRealFoldersEvent(final T fragment, final String folderOwner) {
        return fragment.getAccessorComponent().createAndDispatchEvent(
                fragment,
                LoadRealFoldersEvent.class,
                null,
                (owner, data) -> createLoadRealFoldersEvent(folderOwner, owner, data));
    }
}
