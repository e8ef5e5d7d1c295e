/*
 * Description standing for the app's collected logs; it holds only the context, from which
 * IterableVisitor locates the logs when visiting.
 */
package ru.pelraro.util.asserter;

import android.content.Context;

public class LogDescription implements Asserter.Description {

    private final Context context;

    public LogDescription(final Context context) {
        this.context = context;
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitLogs(context);
    }
}
