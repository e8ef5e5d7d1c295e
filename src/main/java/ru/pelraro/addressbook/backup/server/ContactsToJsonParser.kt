/*
 * Builds the JSON payload for contact export from ContactNwDto objects. toJsonArray maps each
 * contact to an object, which nests the name, birthday and phone objects built by the small
 * helpers. Name and phones are always written, while each nullable field is added only when it is
 * present, so an absent value produces no key rather than a JSON null. Some output keys differ
 * from the DTO property names, such as nick, birthday and job_title.
 */
package ru.pelraro.addressbook.backup.server

import org.json.JSONArray
import org.json.JSONObject

class ContactsToJsonParser {

    /**
     * Emails become a plain array of strings, and only each item's email value is written.
     */
    private fun emailsToJson(emails: List<EmailNwDto>): JSONArray {
        return JSONArray().apply {
            emails.forEach {
                put(it.email)
            }
        }
    }

    private fun nameToJson(name: NameNwDto): JSONObject {
        return JSONObject().apply {
            // If a name part is null, org.json's put removes the key instead of storing a null.
            put("first", name.first)
            put("last", name.last)
            put("middle", name.middle)
        }
    }

    private fun birthDateToJson(birthDate: BirthDateNwDto): JSONObject {
        return JSONObject().apply {
            put("day", birthDate.day)
            put("month", birthDate.month)
            put("year", birthDate.year)
        }
    }

    private fun phoneToJson(phoneNwDto: PhoneNwDto): JSONObject {
        return JSONObject().apply {
            // The type is written through its jsonName property.
            put("type", phoneNwDto.type.jsonName)
            put("phone", phoneNwDto.phone)
        }
    }

    private fun phonesToJson(phones: List<PhoneNwDto>): JSONArray {
        return JSONArray().apply {
            phones
                    .map { phoneToJson(it) }
                    .forEach {
                        put(it)
                    }
        }
    }

    private fun toJsonObject(contactNwDto: ContactNwDto): JSONObject {
        return JSONObject().apply {
            put("name", nameToJson(contactNwDto.name))
            put("phones", phonesToJson(contactNwDto.phones))
            contactNwDto.nickname
                    ?.let {
                        put("nick", it)
                    }
            contactNwDto.birthDate?.let {
                put("birthday", birthDateToJson(it))
            }
            contactNwDto.company?.let {
                put("company", it)
            }
            contactNwDto.department?.let {
                put("department", it)
            }
            contactNwDto.jobTitle?.let {
                put("job_title", it)
            }
            // An empty emails list still writes an empty array; only null leaves the key out.
            contactNwDto.emails?.let {
                put("emails", emailsToJson(it))
            }
            contactNwDto.comment?.let {
                put("comment", it)
            }
        }
    }


    /**
     * The output keeps the order of the input list, and an empty list yields an empty array.
     */
    fun toJsonArray(contacts: List<ContactNwDto>): JSONArray {
        return JSONArray().apply {
            contacts
                    .map { toJsonObject(it) }
                    .forEach {
                        put(it)
                    }
        }
    }

    companion object
}
