/*
 * Declares lookups, removals and bulk edits for MailEntityReference rows, reached through a
 * message, a thread representation, a meta thread, an entity type or a container. The methods
 * marked @Throws surface SQLException as a checked exception to Java callers. The bulk update
 * methods and findThreadReference declare none.
 */
package ru.pelraro.data.cmd.database

import java.sql.SQLException
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.content.MailEntityContainerType
import ru.pelraro.logic.content.MailEntityReference
import ru.pelraro.logic.content.MailEntityType

interface MailEntityReferenceRepository {
    /**
     * A null result means no reference was found for the message.
     */
    @Throws(SQLException::class)
    fun findReferenceForMessage(message: MailMessage) : MailEntityReference?
    @Throws(SQLException::class)
    fun removeMessageReferences(message: MailMessage)
    /**
     * Each bulk update takes the references to change and one new value to apply to all of them.
     */
    fun updateAccount(references: List<MailEntityReference>, account: String)
    fun updateContainerId(references: List<MailEntityReference>, newContainerId: String)
    fun updateSortToken(references: List<MailEntityReference>, newSortToken: String)
    /**
     * Removal here is scoped by entity type and account together with the container's type and id.
     */
    @Throws(SQLException::class)
    fun removeReferencesInContainer(type: MailEntityType, account: String, containerType: MailEntityContainerType, containerId: String)
    @Throws(SQLException::class)
    fun removeReferencesOfType(type: MailEntityType, account: String)
    fun replaceEntityId(references: List<MailEntityReference>, newEntityId: String)
    fun findThreadReference(representation: MailThreadRepresentation): MailEntityReference?
    @Throws(SQLException::class)
    fun removeThreadRepresentation(representation: MailThreadRepresentation)
    /**
     * The "last" lookups are separate methods from findReferenceForMessage and
     * findThreadReference, and they may also return null.
     */
    @Throws(SQLException::class)
    fun findLastReferenceForMessage(message: MailMessage): MailEntityReference?
    @Throws(SQLException::class)
    fun findLastThreadReference(representation: MailThreadRepresentation): MailEntityReference?
    @Throws(SQLException::class)
    fun findMetaThreadReference(metaThread: MetaThread): MailEntityReference?
    @Throws(SQLException::class)
    fun removeMetaThreadReferences(metaThread: MetaThread)
}
