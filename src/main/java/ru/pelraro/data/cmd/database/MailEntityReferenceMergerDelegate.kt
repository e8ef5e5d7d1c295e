/*
 * Keeps the stored MailEntityReference rows of one container in line with a freshly loaded, sorted
 * list while a DbMergerDelegate merge runs. The container is fixed by a ReferenceMergerQuery. Its
 * where statement is copied as raw SQL into every delete and range query. Its isMergeable flag
 * sets the comparator direction, the bounds of the range query and which side counts as top or
 * bottom. Each merge callback notifies the DbEntityReferenceMergeListener first, then does its own
 * table work, then calls the base class. SQL failures in deletes are logged and swallowed, but a
 * failed create during an update throws.
 */
package ru.pelraro.data.cmd.database

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.PreparedQuery
import com.j256.ormlite.stmt.QueryBuilder
import java.sql.SQLException
import java.util.Comparator
import ru.pelraro.logic.content.ContentMerger
import ru.pelraro.logic.content.DbEntityReferenceMergeListener
import ru.pelraro.logic.content.DbMergerDelegate
import ru.pelraro.logic.content.MailEntityReference
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "MailEntityReferenceMergerDelegate", logLevel = Level.V)
class MailEntityReferenceMergerDelegate(referenceDelegate: Dao<MailEntityReference, String>,
                                        private val mergerQuery: ReferenceMergerQuery,
                                        private val dbReferenceMergeListener: DbEntityReferenceMergeListener) :
        DbMergerDelegate<String, MailEntityReference, String>(referenceDelegate, ReferenceComparator(mergerQuery.isMergeable())) {

    companion object {
        private val LOG: Log = Log.getLog(MailsMergerDelegate::class.java)
    }

    /**
     * Deletes the container's references that come after element in list order and keeps element
     * itself. With ascending order and tokens a, b, c, passing b removes only c. With a null
     * element, every reference in the container is removed. The method returns the deleted row
     * count, or 0 after a logged SQLException.
     */
    override fun removeBottom(element: MailEntityReference?): Int {
        try {
            val deleteBuilder = dao.deleteBuilder()
            // The container filter is copied in as raw SQL text so this builder's own sort token
            // condition can be ANDed onto it.
            val where = deleteBuilder.where().raw(mergerQuery.buildWhere(dao).statement)
            if (element != null) {
                if (mergerQuery.isMergeable()) {
                    where.and().gt("sort_token", element.sortToken)
                } else {
                    where.and().lt("sort_token", element.sortToken)
                }
            }
            return deleteBuilder.delete()
        } catch (e: SQLException) {
            LOG.e("Unable to remove bottom", e)
        }

        return 0
    }

    /**
     * This is the mirror of removeBottom: it deletes references before element in list order and
     * keeps element. With descending order and tokens c, b, a, passing b removes only c. A null
     * element clears the whole container.
     */
    override fun removeTop(element: MailEntityReference?): Int {
        try {
            val deleteBuilder = dao.deleteBuilder()
            val where = deleteBuilder.where().raw(mergerQuery.buildWhere(dao).statement)
            if (element != null) {
                if (mergerQuery.isMergeable()) {
                    where.and().lt("sort_token", element.sortToken)
                } else {
                    where.and().gt("sort_token", element.sortToken)
                }
            }
            return deleteBuilder.delete()
        } catch (e: SQLException) {
            LOG.e("Unable to remove top", e)
        }

        return 0
    }

    override fun getRangeType(): ContentMerger.Range {
        return ContentMerger.Range.ENTITY
    }

    override fun onMergeFinished() {
        dbReferenceMergeListener.onMergeFinished()
        super.onMergeFinished()
    }

    override fun onMergeStarted(newElements: List<MailEntityReference>) {
        dbReferenceMergeListener.mergeNewElements(newElements)
        super.onMergeStarted(newElements)
    }

    /**
     * Copies every listed field, the sort token included, from the incoming reference onto the
     * existing one.
     */
    override fun mapFrom(from: MailEntityReference, to: MailEntityReference) {
        to.accountName = from.accountName
        to.containerType = from.containerType
        to.containerId = from.containerId
        to.entityType = from.entityType
        to.entityId = from.entityId
        to.sortToken = from.sortToken
    }

    /**
     * Deletes by account, container type, entity and sort token, limited to the merged container.
     */
    override fun onInserted(element: MailEntityReference, position: Int) {
        dbReferenceMergeListener.mergeElement(element, position)
        try {
            // This runs after the listener is told of the insert and before super.onInserted. A
            // delete failure is only logged, so the base class is still called.
            val deleteBuilder = dao.deleteBuilder()
            deleteBuilder.where()
                    .eq("account", element.accountName)
                    .and()
                    .eq("container_type", element.containerType)
                    .and()
                    .eq("entity_type", element.entityType)
                    .and()
                    .eq("entity_id", element.entityId)
                    .and()
                    .eq("sort_token", element.sortToken)
                    .and()
                    .raw(mergerQuery.buildWhere(dao).statement)
            deleteBuilder.delete()
        } catch (e: SQLException) {
            LOG.e("Unable to remove", e)
        }

        super.onInserted(element, position)
    }

    override fun onUpdated(old: MailEntityReference, element: MailEntityReference, position: Int) {
        // The listener receives the new element before the old one, which is the reverse of this
        // method's parameter order.
        dbReferenceMergeListener.mergeUpdatedElement(element, old, position)
        try {
            // The update is done as a delete of whatever row in the container holds the new sort
            // token, followed by a create of the new element.
            val deleteBuilder = dao.deleteBuilder()
            deleteBuilder.where()
                    .raw(mergerQuery.buildWhere(dao).statement)
                    .and()
                    .eq("sort_token", element.sortToken)
            deleteBuilder.delete()
        } catch (e: SQLException) {
            LOG.e("Unable to remove", e)
        }

        try {
            dao.create(element)
        } catch (e: SQLException) {
            // A create failure aborts the update with an unchecked exception, so super.onUpdated
            // is skipped.
            throw IllegalStateException("Can't create element", e)
        }

        super.onUpdated(old, element, position)
    }

    @Throws(SQLException::class)
    override fun buildQuery(query: QueryBuilder<MailEntityReference, String>,
                                 from: MailEntityReference, to: MailEntityReference,
                                 newElements: List<MailEntityReference>): PreparedQuery<MailEntityReference> {
        // The rows come back ordered in the same direction as ReferenceComparator, and both bounds
        // are inclusive. With descending order, from "m" and to "c" select tokens from c to m,
        // with m first.
        val where = query.orderBy("sort_token", mergerQuery.isMergeable())
                .where()
                .raw(mergerQuery.buildWhere(dao).statement)
                .and()
        if (mergerQuery.isMergeable()) {
            where
                    .ge("sort_token", from.sortToken)
                    .and()
                    .le("sort_token", to.sortToken)
        } else {
            where
                    .le("sort_token", from.sortToken)
                    .and()
                    .ge("sort_token", to.sortToken)
        }

        return where.prepare()
    }

    /**
     * Compares references by sortToken alone and reverses the result for descending order. For
     * tokens "a" and "b", it returns a negative value when ascending and a positive value when
     * descending.
     */
    class ReferenceComparator(private val isSortAscending: Boolean) : Comparator<MailEntityReference> {
        override fun compare(o1: MailEntityReference, o2: MailEntityReference): Int {
            return if (isSortAscending) {
                o1.sortToken.compareTo(o2.sortToken)
            } else {
                o2.sortToken.compareTo(o1.sortToken)
            }
        }
    }
}
