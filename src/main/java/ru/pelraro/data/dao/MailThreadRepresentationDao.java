/*
 * Keeps the in-memory links between mail thread representations, their threads and their labels in
 * step with database changes, on top of the generic updatable-objects DAO. After the base class
 * handles a delete, each representation's labels are cleared and it is detached from its thread.
 * After an update, each label is pointed back at its representation and the owning threads are
 * pushed into the updatable-objects cache. Both hooks are synchronized on the DAO instance.
 */
package ru.pelraro.data.dao;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import ru.pelraro.data.cache.CacheObjectHolder;
import ru.pelraro.data.cache.UpdatableObjectsCache;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.ThreadLabel;

public class MailThreadRepresentationDao extends UpdatableObjectsDao<MailThreadRepresentation, Integer> {

    public MailThreadRepresentationDao(ConnectionSource connectionSource, Class<MailThreadRepresentation> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    @Override
    protected synchronized void notifyDeleted(Collection<MailThreadRepresentation> objects) {
        super.notifyDeleted(objects);
        for (MailThreadRepresentation mt : objects) {
            MailThread oldThread = mt.getMailThread();
            // Clears the labels by removing every element of the list from the list itself.
            mt.getLabels().removeAll(mt.getLabels());
            // getMailThread must be non-null here; dropping the representation keeps the thread
            // from still listing a deleted object.
            oldThread.getMailThreadRepresentations().remove(mt);
        }
    }

    @Override
    protected synchronized void notifyUpdated(Collection<MailThreadRepresentation> objects) throws SQLException {
        super.notifyUpdated(objects);
        UpdatableObjectsCache cache = getUpdatableObjectCache();
        Set<CacheObjectHolder<Integer, MailThread>> listForAdding = new HashSet<>();
        for (MailThreadRepresentation mt : objects) {
            setLabels(mt);
            MailThread mt1 = mt.getMailThread();
            // Threads are keyed by their generated id in the cache.
            listForAdding.add(new CacheObjectHolder<>(mt1.getGeneratedId(), mt1));
        }
        // Without a cache the label back-references are still set; only the thread cache refresh
        // is skipped.
        if (cache != null) {
            cache.putObjectHolders(MailThread.class, listForAdding);
        }
    }

    private void setLabels(MailThreadRepresentation mt) {
        for (ThreadLabel label : mt.getLabels()) {
            label.setThreadRepresentation(mt);
        }
    }

}
