/*
 * Stores and maintains reference rows that tie a mail entity (account, entity type, entity id) to
 * a container (container type, container id), using the DAO supplied through DatabaseAction.
 * Lookups and single deletes match on all five key fields via buildReferenceWhere, which chains
 * the small Where extensions at the end of the class. MailEntityReferenceMapper turns messages,
 * thread representations and meta threads into such keys. Bulk column updates go by generated id
 * through updateReferences and updateFields. After a write changes at least one row, or after a
 * create, clearSearchReferences deletes every search-container reference of the affected accounts.
 */
package ru.pelraro.data.cmd.database

import com.j256.ormlite.stmt.Where
import ru.pelraro.data.cmd.database.action.DatabaseAction
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.cmd.MailEntityReferenceMapper
import ru.pelraro.logic.content.MailEntityContainerType
import ru.pelraro.logic.content.MailEntityReference
import ru.pelraro.logic.content.MailEntityType

class MailEntityReferenceRepositoryImpl(daoProvider: DatabaseDaoProvider) : DatabaseAction(daoProvider), MailEntityReferenceRepository {
    /**
     * Looks for a row with the same five key fields. If one exists, only its id is copied into the
     * passed object, so the stored row's other fields are neither read nor overwritten. The passed
     * object is returned in both cases.
     */
    private fun upsertReference(reference: MailEntityReference): MailEntityReference {
        val existing = buildReferenceWhere(reference).queryForFirst()
        if (existing != null) {
            reference.id = existing.id
        } else {
            referencesDao.create(reference)
            // Runs only when a new reference was written.
            clearSearchReferences(setOf(reference.accountName))
        }
        return reference
    }

    /**
     * Deletes every row matching the reference's five key fields. The search cleanup runs only
     * when at least one row was removed.
     */
    private fun deleteReference(reference: MailEntityReference) {
        val affected = referencesDao.delete(buildReferenceWhere(reference).query())
        if (affected > 0) {
            clearSearchReferences(setOf(reference.accountName))
        }
    }

    /**
     * Sets each column-to-value entry of updatableFields on every row whose id is in generatedIds,
     * all in one update statement.
     */
    private fun updateFields(accounts: HashSet<String>, generatedIds: ArrayList<Int> , updatableFields: Map<String, Any?>) {
        // An empty id list returns before any builder is made, so no update runs and no search
        // references are cleared.
        if (generatedIds.isEmpty()) {
            return
        }
        val builder = referencesDao.updateBuilder()
        // Each map entry registers one column update, e.g. "sort_token" to "abc" sets sort_token
        // to "abc" on the matched rows.
        updatableFields.map { pair -> builder.updateColumnValue(pair.key, pair.value) }
        builder.where().`in`("id", generatedIds)
        val affected = builder.update()
        if (affected > 0) {
            clearSearchReferences(accounts)
        }
    }

    /**
     * Builds a Where joining account, entity type, entity id, container type and container id with
     * AND, without running it. Callers finish it with queryForFirst or query.
     */
    private fun buildReferenceWhere(reference: MailEntityReference): Where<MailEntityReference, Any> {
        return referencesDao.queryBuilder().where()
                .accountEq(reference.accountName)
                .and()
                .entityTypeEq(reference.entityType)
                .and()
                .entityIdEq(reference.entityId)
                .and()
                .containerTypeEq(reference.containerType)
                .and()
                .containerIdEq(reference.containerId)
    }

    /**
     * Collects one generated id per reference and the distinct account names. For example, three
     * references spread over two accounts give three ids and two accounts to clear.
     */
    fun updateReferences(references: List<MailEntityReference>, updatableFields: Map<String, Any?>) {
        val ids = ArrayList<Int>()
        val accounts = HashSet<String>()
        references.forEach {
            ids.add(it.generatedId)
            accounts.add(it.accountName)
        }
        updateFields(accounts, ids, updatableFields)
    }

    override fun updateSortToken(references: List<MailEntityReference>, newSortToken: String) {
        updateReferences(references, hashMapOf("sort_token" to newSortToken))
    }

    override fun updateContainerId(references: List<MailEntityReference>, newContainerId: String) {
        updateReferences(references, hashMapOf("container_id" to newContainerId))
    }

    /**
     * Lookup only: it never creates a row and returns null when no reference matches the message
     * key.
     */
    override fun findLastReferenceForMessage(message: MailMessage): MailEntityReference? {
        return buildReferenceWhere(MailEntityReferenceMapper().createMessageReference(message)).queryForFirst()
    }

    /**
     * Unlike findLastReferenceForMessage, this creates the reference when none matches, so on this
     * path a reference object is always returned.
     */
    override fun findReferenceForMessage(message: MailMessage): MailEntityReference? {
        return upsertReference(MailEntityReferenceMapper().createMessageReference(message))
    }

    /**
     * Lookup only; returns null when no matching row exists.
     */
    override fun findThreadReference(representation: MailThreadRepresentation): MailEntityReference? {
        return buildReferenceWhere(MailEntityReferenceMapper().createThreadReference(representation)).queryForFirst()
    }

    /**
     * Creates the meta-thread reference when no matching row exists.
     */
    override fun findMetaThreadReference(metaThread: MetaThread): MailEntityReference? {
        return upsertReference(MailEntityReferenceMapper().createMetaThreadReference(metaThread))
    }

    /**
     * Despite sharing the key with findThreadReference, this creates the row when it is missing
     * instead of returning null.
     */
    override fun findLastThreadReference(representation: MailThreadRepresentation): MailEntityReference? {
        return upsertReference(MailEntityReferenceMapper().createThreadReference(representation))
    }

    override fun replaceEntityId(references: List<MailEntityReference>, newEntityId: String) {
        updateReferences(references, hashMapOf("entity_id" to newEntityId))
    }

    override fun removeMessageReferences(message: MailMessage) {
        deleteReference(MailEntityReferenceMapper().createMessageReference(message))
    }

    override fun removeThreadRepresentation(representation: MailThreadRepresentation) {
        deleteReference(MailEntityReferenceMapper().createThreadReference(representation))
    }

    override fun removeMetaThreadReferences(metaThread: MetaThread) {
        deleteReference(MailEntityReferenceMapper().createMetaThreadReference(metaThread))
    }

    /**
     * Deletes every reference of one entity type in one container of an account, whatever the
     * entity ids are.
     */
    override fun removeReferencesInContainer(type: MailEntityType, account: String, containerType: MailEntityContainerType, containerId: String) {
        val builder = referencesDao.deleteBuilder()
        builder.where()
                .accountEq(account)
                .and()
                .entityTypeEq(type)
                .and()
                .containerTypeEq(containerType)
                .and()
                .containerIdEq(containerId)
        val affected = builder.delete()
        if (affected > 0) {
            clearSearchReferences(setOf(account))
        }
    }

    /**
     * Deletes every reference of the type for the account, across all containers.
     */
    override fun removeReferencesOfType(type: MailEntityType, account: String) {
        val builder = referencesDao.deleteBuilder()
        builder.where()
                .accountEq(account)
                .and()
                .entityTypeEq(type)
        val affected = builder.delete()
        if (affected > 0) {
            clearSearchReferences(setOf(account))
        }
    }

    /**
     * Deletes exactly the listed rows, then clears search references only for the passed account,
     * not for the accounts stored on the references.
     */
    override fun updateAccount(references: List<MailEntityReference>, account: String) {
        val affected = referencesDao.delete(references)
        if (affected > 0) {
            clearSearchReferences(setOf(account))
        }
    }

    // Drops the search-container references of the given accounts
    fun clearSearchReferences(accounts: Set<String>) {
        // The deleted count is ignored here. Callers call this only after their own write changed
        // at least one row.
        val builder = referencesDao.deleteBuilder()
        builder.where()
                .containerTypeEq(MailEntityContainerType.SEARCH)
                .and()
                .`in`("account", accounts)
        builder.delete()
    }

    /**
     * Each extension adds one equality on a fixed column name and returns the same Where, so calls
     * can chain with and().
     */
    private fun Where<MailEntityReference, Any>.entityIdEq(id: String): Where<MailEntityReference, Any> {
        return eq("entity_id", id)
    }

    private fun Where<MailEntityReference, Any>.containerIdEq(id: String): Where<MailEntityReference, Any> {
        return eq("container_id", id)
    }

    private fun Where<MailEntityReference, Any>.entityTypeEq(type: MailEntityType): Where<MailEntityReference, Any> {
        return eq("entity_type", type)
    }

    private fun Where<MailEntityReference, Any>.containerTypeEq(type: MailEntityContainerType): Where<MailEntityReference, Any> {
        return eq("container_type", type)
    }

    private fun Where<MailEntityReference, Any>.accountEq(account: String): Where<MailEntityReference, Any> {
        return eq("account", account)
    }
}
