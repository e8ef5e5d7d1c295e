/*
 * Runs a PdfPrintAdapter on a background thread to write the message as a PDF file, and yields a
 * message string for the user. loadInBackground gets a descriptor named after fileName from
 * OutFileFactory, then calls onLayout and onWrite in that order. It returns either an error text
 * or a text naming the output folder. The start, stop and reset overrides cache and redeliver that
 * string through lastResult.
 */
package ru.pelraro.util.printing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.print.PageRange;
import android.print.PrintAttributes;

import androidx.loader.content.AsyncTaskLoader;

import com.fly.app.mail.R;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "PdfPrintLoader")
public class PdfPrintLoader extends AsyncTaskLoader<String> {
    private static final Log log = Log.getLog(PdfPrintLoader.class);
    private final PdfPrintAdapter printAdapter;
    private final String fileName;
    /**
     * The last delivered message, cached so onStartLoading can deliver it again without rerunning
     * the export.
     */
    private String lastResult;

    public PdfPrintLoader(Context context, PdfPrintAdapter printAdapter, String fileName) {
        super(context);
        this.printAdapter = printAdapter;
        this.fileName = fileName;
    }

    /**
     * Fixed layout: ISO A3 paper, zero margins and a 300x400 dpi resolution, with empty old
     * attributes. Opening the descriptor here creates the output file as a side effect.
     */
    private PdfPrintAdapter.PdfAdapterParams createParams() {
        PrintAttributes.MediaSize mediaSize = PrintAttributes.MediaSize.ISO_A3;
        PrintAttributes.Margins margins = new PrintAttributes.Margins(0, 0, 0, 0);
        PrintAttributes.Resolution resolution =
                new PrintAttributes.Resolution("Dpi:300x400", "Stub", 300, 400);
        PrintAttributes oldAttrs = new PrintAttributes.Builder().build();
        PrintAttributes newAttrs =
                new PrintAttributes.Builder().setMinMargins(margins).setMediaSize(mediaSize)
                        .setResolution(resolution).build();
        OutFileFactory fileFactory = new OutFileFactory(fileName, getContext());
        PageRange[] pageRanges = { PageRange.ALL_PAGES };
        return new PdfPrintAdapter.PdfAdapterParams.Builder().setOldAttributes(oldAttrs).setNewAttributes(newAttrs)
                .setDescriptor(fileFactory.openDescriptor()).setOutputDirectory(fileFactory.getLastDirectory())
                .setPageRanges(pageRanges)
                .build();
    }

    @Override
    public void deliverResult(String data) {
        if (isReset()) {
            if (data != null) {
                releaseResult(data);
            }
        }
        lastResult = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public String loadInBackground() {
        log.d("Start loadInBackground");
        PdfPrintAdapter.PdfAdapterParams params = createParams();
        // A null descriptor means neither the subject-based file nor the default file could be
        // opened, so nothing is laid out or written.
        if (params.getDescriptor() == null) {
            return getContext().getString(R.string.error_file_saving);
        }
        printAdapter.onLayout(params.getOldAttributes(), params.getNewAttributes(), params.getLayoutSignal(),
                params.getLayoutCallback(), params.getExtras());
        printAdapter.onWrite(params.getPageRanges(), params.getDescriptor(), params.getWriteSignal(),
                params.getWriteCallback());
        log.i("Print PDF done");
        // The success text is returned as soon as onWrite returns, and names the directory that
        // openDescriptor recorded.
        return getContext().getString(R.string.file_saved_in_folder, params.getOutputDirectory());
    }

    @Override
    public void onCanceled(String data) {
        super.onCanceled(data);
        releaseResult(data);
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        String result = lastResult;
        if (result != null) {
            releaseResult(result);
            lastResult = null;
        }
    }

    @Override
    protected void onStartLoading() {
        // A cached message is delivered again; otherwise the export runs, and onStopLoading
        // cancels any load still in progress.
        if (lastResult != null) {
            deliverResult(lastResult);
        } else {
            forceLoad();
        }
    }

    /**
     * Empty hook, called for results that are discarded.
     */
    protected void releaseResult(String data) {
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }
}
