package com.vk.stat.sak.scheme

/**
 * Holds constants only.
 */
object SchemeStatSakMetaData {

    /**
     * Revision of the scheme these classes were generated from
     */
    const val REVISION = "a688fc3b92cdd5bd72c5921729c80af05f8c4764"
}
