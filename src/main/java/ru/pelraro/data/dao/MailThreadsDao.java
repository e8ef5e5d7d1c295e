/*
 * Data access for mail threads keyed by String ids. Before the base update notification runs, each
 * thread's representations and order items are given a back-reference to that thread. refresh
 * reloads the given ids from the database, bypassing the cache, and sends the result through the
 * same update path.
 */
package ru.pelraro.data.dao;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.OrderItemImpl;

public class MailThreadsDao extends UpdatableObjectsDao<MailThread, String> {

    public MailThreadsDao(ConnectionSource connectionSource, Class<MailThread> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    @Override
    protected synchronized void notifyUpdated(Collection<MailThread> objects) throws SQLException {
        for (MailThread mt : objects) {
            for (MailThreadRepresentation mtr : mt.getMailThreadRepresentations()) {
                mtr.setMailThread(mt);
            }
            for (OrderItemImpl item : mt.getOrderItems()) {
                item.setMailThread(mt);
            }
        }
        // Called last so the back-references are already in place when the base class processes
        // the threads.
        super.notifyUpdated(objects);
    }

    @Override
    public void refresh(List<String> ids) throws SQLException {
        List<MailThread> threads = queryIgnoreCacheByIds(ids);
        notifyUpdated(threads);
    }
}
