/*
 * Empties one local folder of an account. First it drops the message references that the reference
 * repository holds for that folder container. Then it deletes the folder's stored messages. The
 * response holds the number of messages deleted.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.MailEntityContainerType;
import ru.pelraro.logic.content.MailEntityType;
import ru.pelraro.network.AccountAndIDParams;
import ru.pelraro.util.ReferenceRepoFactory;

public class CleanLocalFolder extends DatabaseCommandBase<AccountAndIDParams<Long>, MailMessage, Integer> {
    private final MailEntityReferenceRepository referenceRepository;

    public CleanLocalFolder(Context context, AccountAndIDParams<Long> params, ReferenceRepoFactory factory) {
        super(context, MailMessage.class, params);
        // The repository is built from this command's own DAO provider, so it works on the same
        // database.
        this.referenceRepository = factory.createRepository(this.createDaoProvider());
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> execute3(Dao<MailMessage, Integer> dao) throws SQLException {
        // References are removed before the messages are deleted. The folder id is passed as its
        // decimal string, for example 42 becomes "42".
        this.referenceRepository.removeReferencesInContainer(MailEntityType.MESSAGE, ((AccountAndIDParams)this.getParams()).getAccount(), MailEntityContainerType.FOLDER, ((Long)((AccountAndIDParams)this.getParams()).getEntityId()).toString());
        // Selects the folder through the mFolder column and also restricts to the account, so
        // folders of other accounts with the same id stay untouched.
        List messages = dao.queryBuilder().where().eq("mFolder", (Long) ((AccountAndIDParams) this.getParams()).getEntityId()).and().eq("account", ((AccountAndIDParams) this.getParams()).getAccount()).query();
        return new AsyncDbHandler.CommonResponse(dao.delete(messages));
    }
}
