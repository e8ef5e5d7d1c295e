package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.SelectMessagesInThreadDbCmd;
import ru.pelraro.data.entities.MailMessage;

public class SelectMailWithAttachmentInThread extends SelectMessagesInThreadDbCmd {
    public SelectMailWithAttachmentInThread(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected void applyAccountThreadWhere(Where<MailMessage, String> where) throws SQLException {
        // Keeps the parent's account/thread conditions and adds the attachment requirement with
        // and().
        super.applyAccountThreadWhere(where);
        where.and().eq("has_attach", true);
    }
}
