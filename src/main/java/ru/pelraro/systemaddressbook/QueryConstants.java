/*
 * Column lists for contact Data queries; callers read columns by position.
 */
package ru.pelraro.systemaddressbook;

import android.provider.ContactsContract;

public class QueryConstants {

    /**
     * readDataRow reads column 1 as the MIME type and columns 2 to 4 by row kind.
     */
    static final String[] fullContactProjection = new String[] {
            ContactsContract.Data.RAW_CONTACT_ID,
            ContactsContract.Data.MIMETYPE,
            ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
            ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME};

    /**
     * Only column 0, the raw contact id, is read.
     */
    static final String[] basicContactProjection = new String[] {
            ContactsContract.Data.RAW_CONTACT_ID,
            ContactsContract.Data.MIMETYPE,
            ContactsContract.CommonDataKinds.Email.DATA};
}
