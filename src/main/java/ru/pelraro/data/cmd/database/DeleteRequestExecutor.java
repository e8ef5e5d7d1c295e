/*
 * Deletes new-mail push records that match a where clause and returns both the number removed and
 * the records that matched. Setting the DAO or the where clause also sets it on an inner select
 * executor, so the select and the delete see the same table and condition. The select has to run
 * before the delete, because afterwards the rows would no longer be found.
 */
package ru.pelraro.data.cmd.database;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import ru.pelraro.logic.cmd.SelectRequestExecutor;
import ru.pelraro.util.push.NewMailPush;

public final class DeleteRequestExecutor extends DatabaseRequestExecutor<NewMailPush, String, DeleteBuilder<NewMailPush, String>> {
    /**
     * Kept in step with this executor through the overridden setDao and setWhere.
     */
    private final SelectRequestExecutor selectExecutor = new SelectRequestExecutor();

    @Override
    public DatabaseRequestExecutor<NewMailPush, String, DeleteBuilder<NewMailPush, String>> setDao(Dao<NewMailPush, String> dao) {
        selectExecutor.setDao(dao);
        return super.setDao(dao);
    }

    @Override
    public DatabaseRequestExecutor<NewMailPush, String, DeleteBuilder<NewMailPush, String>> setWhere(Where<NewMailPush, String> where) {
        selectExecutor.setWhere(where);
        return super.setWhere(where);
    }

    @Override
    protected AsyncDbHandler.CommonResponse<NewMailPush, String> executeWithBuilder(DeleteBuilder<NewMailPush, String> builder) throws SQLException {
        // Select the matching items first so the response carries what was deleted
        List<NewMailPush> items = selectExecutor.execute().getItems();
        // A null list from the select becomes an empty list. The count comes from the builder that
        // execute() has already given the where clause.
        return new AsyncDbHandler.CommonResponse<>(items != null ? items : Collections.<NewMailPush>emptyList(), getDao().delete(builder.prepare()), null);
    }

    @Override
    protected DeleteBuilder<NewMailPush, String> createBuilder() {
        return getDao().deleteBuilder();
    }
}
