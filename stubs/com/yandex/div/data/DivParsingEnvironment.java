// Stands in for DivKit (com.yandex.div), which the build cannot have; views built with it stay empty.
package com.yandex.div.data;

import com.yandex.div.json.ParsingErrorLogger;
import com.yandex.div.json.TemplateParsingEnvironment;
import com.yandex.div2.DivTemplate;

import org.json.JSONObject;

public class DivParsingEnvironment implements TemplateParsingEnvironment<DivTemplate> {
    public DivParsingEnvironment(ParsingErrorLogger logger) {
    }

    @Override
    public void d(JSONObject templates) {
    }
}
