/*
 * Formats the HTML body of a message content and stores the result in its formatted_html_body
 * column. The constructor reads the configuration once. From it, it decides whether CSS is blocked
 * and which calendar thumbnail, if any, the formatter should use. execute3 then formats
 * getBodyHTML() and updates the row with the content's id. The formatted string is returned in the
 * response, where FormatHtmlBodyCmd reads it with getObj.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.HtmlFormatter;
import ru.pelraro.logic.content.HtmlFormatterWithAsserter;
import ru.pelraro.utils.Locator;

public class FormatAndUpdateMailMessageBodyColumnCommand extends DatabaseCommandBase<MailMessageContent, MailMessageContent, Integer> {

    private final HtmlFormatterWithAsserter formatter;

    public FormatAndUpdateMailMessageBodyColumnCommand(Context context, MailMessageContent messageContent) {
        super(context, MailMessageContent.class, messageContent);
        final ConfigurationRepository configRepository = Locator.from(context).locate(ConfigurationRepository.class);
        final Configuration config = configRepository.getConfiguration();
        boolean blockCss = !config.getMessageContentConfig().getHtmlConfig().getCssConfig().isEnabled();
        boolean taxiEnabled = config.isTaxiEnabled();
        // The calendar thumbnail is used only when CSS is blocked and either taxi is off or the
        // content has no raw taxi meta. In every other case the empty string is used. For example,
        // CSS disabled, taxi on and taxi meta present gives "".
        String thumbnail = (blockCss && (!taxiEnabled || TextUtils.isEmpty(messageContent.getRawTaxiMeta()))) ? messageContent.getCalendarHtmlThumbnail() : "";
        formatter = new HtmlFormatterWithAsserter(getContext(), new HtmlFormatter.FormatterParams(context, blockCss), thumbnail);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessageContent, Integer> execute3(Dao<MailMessageContent, Integer> dao) throws SQLException {
        final String formattedHtmlBody = formatter.format(getParams().getBodyHTML()).getHtml();
        final UpdateBuilder<MailMessageContent, Integer> updateBuilder = dao.updateBuilder();
        // SelectArg binds the HTML as a statement argument, so quotes in the body do not end up in
        // the SQL text.
        updateBuilder.updateColumnValue("formatted_html_body", new SelectArg(formattedHtmlBody))
                .where()
                .eq("_id", getParams().getId());
        // The updated-row count is ignored. The response carries the formatted string even when no
        // row had that id.
        updateBuilder.update();
        return new AsyncDbHandler.CommonResponse<>(formattedHtmlBody);
    }


}
