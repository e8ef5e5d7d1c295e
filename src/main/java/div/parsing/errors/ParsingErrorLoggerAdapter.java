/*
 * Adapts an ErrorsCollectorEnvironment to the ParsingErrorLogger interface. A report with only an
 * exception goes to the environment's static c method. A report with a message goes to c_2.a,
 * which receives this adapter.
 */
package div.parsing.errors;

import com.yandex.div.data.ErrorsCollectorEnvironment;
import com.yandex.div.json.ParsingErrorLogger;
import com.yandex.div.json.c_2;

public final class ParsingErrorLoggerAdapter implements ParsingErrorLogger {
    public final ErrorsCollectorEnvironment collectorEnvironment;

    public ParsingErrorLoggerAdapter(ErrorsCollectorEnvironment environment) {
        this.collectorEnvironment = environment;
    }

    @Override
    public final void a(Exception exc) {
        ErrorsCollectorEnvironment.c(this.collectorEnvironment, exc);
    }

    @Override
    public void b(Exception exc, String str) {
        c_2.a(this, exc, str);
    }
}
