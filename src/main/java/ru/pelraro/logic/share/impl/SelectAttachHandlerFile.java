/*
 * Attaches a local file named by a file-scheme intent URI. accepts admits only intents with data
 * and the file scheme, logging the data, scheme and type. process resolves the path, and
 * attachPaths turns each path into a local-file entry and passes the resulting list to
 * setAttachments.
 */
package ru.pelraro.logic.share.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.logic.content.MailAttacheEntryLocalFile;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logTag = "SelectAttachHandlerFile", logLevel = Level.D)
public class SelectAttachHandlerFile extends BaseIntentHandler {

    private static final Log log = Log.getLog(SelectAttachHandlerFile.class);

    /**
     * Paths for which the DirectoryRepository found through the context reports hasFile are
     * skipped; called with no arguments, it sets an empty list.
     */
    private void attachPaths(String... contentUris) {
        DirectoryRepository repository = Locator.from(context).locate(DirectoryRepository.class);
        ArrayList<MailAttacheEntry> entries = new ArrayList<>();
        for (String uri : contentUris) {
            if (!repository.hasFile(uri)) {
                entries.add(toEntry(uri));
            }
        }
        builder.setAttachments(entries);
    }

    private MailAttacheEntry toEntry(String path) {
        File attachedFile = new File(path);
        Uri contentUri = Uri.fromFile(attachedFile);
        String filename = attachedFile.getName();
        String filepath = attachedFile.getAbsolutePath();
        String mContentUriString = contentUri == null ? "" : contentUri.toString();
        return new MailAttacheEntryLocalFile(attachedFile.length(), filename, filepath, mContentUriString, null);

    }

    @Override
    void process() {
        Uri data = getIntent().getData();
        File file = new File(data.getPath());
        if (file.exists()) {
            String canonicalPath;
            try {
                canonicalPath = file.getCanonicalPath();
            } catch (IOException e) {
                log.d("HandlerFile cannot resolve path " + data.getPath());
                attachPaths();
                return;
            }
            attachPaths(canonicalPath);
        } else {
            attachPaths(data.toString());
        }
    }

    @Override
    boolean accepts(Intent intent) {
        if (intent.getData() == null) {
            return false;
        }
        log.d("HandlerFile suitsIntent intent.getData()" + intent.getData());
        log.d("HandlerFile suitsIntent intent.getScheme()" + intent.getScheme());
        log.d("HandlerFile suitsIntent intent.getType()" + intent.getType());
        return ContentResolver.SCHEME_FILE.equals(intent.getScheme());
    }

    protected SelectAttachHandlerFile(NewMailParameters.Builder builder, Context context) {
        super(builder, context);
    }
}
