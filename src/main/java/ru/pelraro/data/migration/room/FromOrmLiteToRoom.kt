/*
 * Copies contacts, with their phones and socials, from the OrmLite store into the Room database in
 * pages of 50. Each page is read by offset through the ContactDao and its contacts are inserted.
 * The phones and socials gathered from those contacts are then mapped to entities and written with
 * insert-or-replace.
 */
package ru.pelraro.data.migration.room

import android.content.Context
import ru.pelraro.data.dao.ContactDao
import ru.pelraro.data.db.ContactsHelper
import ru.pelraro.data.db.ContactsRoomDb
import ru.pelraro.data.mapper.PhoneMapper
import ru.pelraro.data.mapper.SocialMapper
import ru.pelraro.domain.Contact
import ru.pelraro.domain.Phone
import ru.pelraro.domain.Social

class FromOrmLiteToRoom(context: Context) {

    private val roomDb = ContactsRoomDb.getInstance(context)
    private val contactsHelper = ContactsHelper.getInstance(context)
    private val pageSize = 50L

    // Copies contacts page by page until a page shorter than pageSize is read
    fun migrateContacts() {
        var offset = 0L
        do {
            val contacts = (contactsHelper.getDao(Contact::class.java) as ContactDao).getContacts(offset, pageSize)
            roomDb.getRoomContactDao().insertContacts(contacts)
            val phones = mutableListOf<Phone>()
            val socials = mutableListOf<Social>()
            contacts.forEach { contact ->
                phones.addAll(contact.phones)
                socials.addAll(contact.socials)
            }
            roomDb.getPhoneDao().insertOrReplace(phones.map { PhoneMapper.toEntity(it) })
            roomDb.getSocialDao().insertOrReplace(socials.map { SocialMapper.toEntity(it) })
            // With exactly 100 contacts, the pages at offsets 0 and 50 are both full, so a third
            // read at offset 100 is needed before the loop ends.
            offset += pageSize
        } while (contacts.size == pageSize.toInt())
    }
}
