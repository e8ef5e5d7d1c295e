/*
 * Selects AttachMoney rows whose message_content column equals the Integer parameter, using
 * SelectAttachMoney's query and its null-to-empty handling.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import ru.pelraro.data.entities.AttachMoney;

public class SelectAttachMoneyByMessageContent extends SelectAttachMoney<Integer> {

    public SelectAttachMoneyByMessageContent(Context context, Integer params) {
        super(context, params);
    }

    @Override
    protected void applyCondition(Where<AttachMoney, ?> where) throws SQLException {
        where.eq("message_content", getParams());
    }
}
