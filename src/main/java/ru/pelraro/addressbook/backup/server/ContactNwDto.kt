/*
 * Network form of one exported contact; name and phones are required, while every other field may
 * be null and is then left out of the JSON.
 */
package ru.pelraro.addressbook.backup.server

data class ContactNwDto(
        val name: NameNwDto,
        val nickname: String?,
        val company: String?,
        val department: String?,
        val jobTitle: String?,
        val comment: String?,
        val birthDate: BirthDateNwDto?,
        val phones: List<PhoneNwDto>,
        val emails: List<EmailNwDto>?
)
