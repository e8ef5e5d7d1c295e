/*
 * Narrows the LoadFolders query for one login by appending AND access_type = 1 to its base
 * condition.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.stmt.Where
import ru.pelraro.data.entities.MailBoxFolder
import java.sql.SQLException

class AllFoldersWithPasswordCommand(context: Context, login: String) : LoadFolders(context, login) {
    @Throws(SQLException::class)
    override fun customizeWhere(base: Where<MailBoxFolder, Int>): Where<MailBoxFolder, Int> {
        // access type 1 marks a password-locked folder
        return base.and().eq("access_type", 1)
    }
}
