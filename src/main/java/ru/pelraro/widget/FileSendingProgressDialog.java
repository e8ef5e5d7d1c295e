package ru.pelraro.widget;

import android.content.Context;
import android.content.DialogInterface;

import java.text.DecimalFormat;

import ru.pelraro.Authenticator.R;
import ru.pelraro.uikit.dialog.ProgressDialog;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "FileSendingProgressDialog", logLevel = Level.D)
public class FileSendingProgressDialog extends ProgressDialog {

    private static final Log log = Log.getLog(FileSendingProgressDialog.class);
    private static final DecimalFormat sizeFormat = new DecimalFormat("###.##");

    private String smallUnit;
    private String largeUnit;

    public FileSendingProgressDialog(Context context, String title, String message) {
        this(context, title, message, null);
    }

    public FileSendingProgressDialog(Context context, String title, DialogInterface.OnClickListener cancelListener) {
        // A blank multi-line message keeps space for the message area.
        this(context, title, " \n  ", cancelListener);
    }

    @Override
    protected String formatProgress(String format, int progress, int max) {
        // Progress is taken as bytes: below 1 KB it is shown as "1" small unit, below 1024 KB as
        // KB, and above that as MB. For example, 3 145 728 gives "3" large units.
        final double memory = (double) progress / 1024;

        if (memory < 1) {
            return "1 " + smallUnit;
        }
        if (memory < 1024) {
            return sizeFormat.format(memory) + " " + smallUnit;
        }
        else {
            return sizeFormat.format(memory / 1024) + " " + largeUnit;
        }
    }

    public FileSendingProgressDialog(Context context, String title, String message, DialogInterface.OnClickListener cancelListener) {
        super(context, 1, null);
        setTitle(title);
        setMessage(message);
        setIcon(0);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // The maximum is 100, while formatProgress reads progress as a byte count.
        setMax(100);
        if (cancelListener != null) {
            setButton(context.getString(android.R.string.cancel), cancelListener);
        }
        smallUnit = context.getString(R.string.Q0);
        largeUnit = context.getString(R.string.d1);
    }
}
