package ru.pelraro.logic.share.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.logic.content.MailAttacheEntryLocalFile;
import ru.pelraro.logic.content.MailAttacheEntryRemote;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "AttachEntryExtractor")
public class AttachEntryExtractor {
    private static final Log LOG = Log.getLog(AttachEntryExtractor.class);
    private final Context context;
    private final ArrayList<MailAttacheEntry> list;
    private final Uri uri;
    private final DirectoryRepository directoryRepository;

    public AttachEntryExtractor(Context context, ArrayList<MailAttacheEntry> list, Uri uri) {
        this.context = context;
        this.list = list;
        this.uri = uri;
        directoryRepository = Locator.from(context).locate(DirectoryRepository.class);
    }

    private void addContentEntry(ArrayList<MailAttacheEntry> list, Uri uri) {
        String displayName = null;
        long size = 0;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(this.uri, new String[]{MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // A missing column gives the URI's last segment and size 0 instead of reading index -1.
                displayName = CursorUtils.getDisplayName(this.uri, cursor);
                size = CursorUtils.getFileSize(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (displayName == null) {
            displayName = this.uri.getLastPathSegment();
        }
        String uriStr = uri == null ? "" : uri.toString();
        MailAttacheEntryRemote mailAttacheEntry = new MailAttacheEntryRemote(size, displayName, uriStr);
        list.add(mailAttacheEntry);
    }

    private void addFileEntry(ArrayList<MailAttacheEntry> list, Uri uri) {
        try {
            File file = new File(new URI(uri.toString()));
            if (!file.exists() || isRepositoryFile(file)) {
                return;
            }
            long size = file.length();
            String name = file.getName();

            MailAttacheEntry info = new MailAttacheEntryLocalFile(size, name, file.getAbsolutePath(), uri.toString(), null);
            list.add(info);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    private boolean isRepositoryFile(File file) {
        try {
            return directoryRepository.hasFile(file.getCanonicalPath());
        } catch (IOException e) {
            LOG.d(e.getMessage(), e);
            return true;
        }
    }

    private boolean extractFromCursor() {
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(uri, new String[]{
                    MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.SIZE
            }, null, null, null);

            if (cursor == null) {
                return false;
            }

            addFromCursor(list, uri, cursor);
            return true;
        } catch (UnsupportedOperationException | IllegalArgumentException e) {
            LOG.d(e.getMessage(), e);
        }

        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    private void addFromCursor(ArrayList<MailAttacheEntry> list, Uri uri, Cursor cursor) {
        if (cursor.moveToFirst()) {
            final int dataColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            if (dataColumn >= 0) {
                String dataStr = cursor.getString(dataColumn);
                if (dataStr != null) {
                    File file = new File(dataStr);
                    if (!isRepositoryFile(file)) {
                        if (file.exists()) {
                            list.add(createLocalEntry(file, CursorUtils.getFileName(uri, cursor)));
                        } else {
                            list.add(createRemoteEntry(cursor, uri));
                        }
                        return; //entry added, return now
                    }
                    else return; //path is in the repository, don't add it to list
                }
            }

            list.add(createRemoteEntry(cursor, uri));
        }
    }

    private static MailAttacheEntryRemote createRemoteEntry(Cursor cursor, Uri uri) {
        long size = CursorUtils.getFileSize(cursor);
        String name = CursorUtils.getFileName(uri, cursor);
        String uriStr = uri == null ? "" : uri.toString();
        return new MailAttacheEntryRemote(size, name, uriStr);
    }

    private MailAttacheEntry createLocalEntry(File file, String name) {
        Uri uri = Uri.fromFile(file);
        String uriStr = uri == null ? "" : uri.toString();
        return new MailAttacheEntryLocalFile(file.length(), name, file.getAbsolutePath(), uriStr, null);
    }

    public void extract() {
        boolean extracted = extractFromCursor();
        if (extracted) return;
        if ("file".equals(uri.getScheme())) {
            addFileEntry(list, uri);
        } else if ("content".equals(uri.getScheme())) {
            addContentEntry(list, uri);
        }
    }
}
