/*
 * Moves stored new-mail pushes to another folder by setting folder_id to folderTo for the message
 * id and profile in the MovePush params, in one UPDATE that returns the changed-row count.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler.CommonResponse
import ru.pelraro.util.push.MovePush
import ru.pelraro.util.push.NewMailPush
import java.sql.SQLException

class ChangeFolderInPushCommand(context: Context, params: MovePush) :
    DatabaseCommandBase<MovePush, NewMailPush, Int>(context, NewMailPush::class.java, params) {

    @Throws(SQLException::class)
    public override fun execute3(dao: Dao<NewMailPush, Int>): CommonResponse<NewMailPush, Int> {
        val updateBuilder = dao.updateBuilder()
        // Both conditions must match, so a push with the same message id under another profile
        // stays unchanged.
        updateBuilder.where().eq("message_id", params.msgId)
                .and().eq("profile_id", params.profileId)
        updateBuilder.updateColumnValue("folder_id", params.folderTo)
        return CommonResponse(updateBuilder.update())
    }

}
