package ru.pelraro.addressbook.backup.server

data class PhoneNwDto(val type: Type, val phone: String) {

    /**
     * Phone kinds as the backup server names them.
     */
    enum class Type(val jsonName: String) {
        MOBILE("mobile"),
        HOME("home"),
        WORK("work"),
        WORK_MOBILE("work_mobile"),
        FAX_WORK("fax_work"),
        FAX_HOME("fax_home"),
        FAX_OTHER("fax_other"),
        OTHER("other")
    }
}
