/*
 * Supplies, through SetUpServiceLazy, an HtmlFormatter built from the application and from
 * formatter parameters derived from that same application.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.content.HtmlFormatter;

public class SetUpHtmlFormatter extends SetUpServiceLazy<HtmlFormatter> {

    protected SetUpHtmlFormatter() {
        super(HtmlFormatter.class);
    }

    @Override
    public HtmlFormatter createService(MailApplication context) {
        return new HtmlFormatter(context, new HtmlFormatter.FormatterParams(context));
    }
}
