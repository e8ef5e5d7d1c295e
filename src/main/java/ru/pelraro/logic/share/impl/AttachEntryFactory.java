/*
 * Builds attachment entries from two inputs: cloud items carried in a share Intent, and
 * collections of URI strings. fromIntent checks the Intent's ClipData items, or the Intent itself
 * when there is no ClipData. Each one carrying both the cloud size and name extras becomes a cloud
 * entry after the app is granted read access to its URI. createEntries parses each string and
 * makes a remote entry from image info for content URIs when SdkUtils allows it, and a local file
 * entry otherwise. When existing entries are given, names come from a placeholder made unique
 * against them instead of from the source.
 */
package ru.pelraro.logic.share.impl;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.pelraro.android_utils.SdkUtils;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.logic.content.ImageInfoProvider;
import ru.pelraro.logic.content.MailAttachEntryCloud;
import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.logic.content.MailAttacheEntryLocalFile;
import ru.pelraro.logic.content.MailAttacheEntryRemote;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.UriUtils;

@LogConfig(logLevel = Level.D, logTag = "AttachEntryFactory")
public class AttachEntryFactory {
    private static final Log LOG = Log.getLog(AttachEntryFactory.class);

    @SuppressLint("NewApi")
    public static List<MailAttacheEntry> fromIntent(Context context, Intent intent){
        List<MailAttacheEntry> attacheEntries = new ArrayList<>();
        // When ClipData is present only its items are checked, and cloud extras on the Intent
        // itself are not read.
        if (intent.getClipData() != null) {
            ClipData clipData = intent.getClipData();

            for (int i = 0; i < clipData.getItemCount(); i++) { //create ClipData cloud item
                ClipData.Item item = clipData.getItemAt(i);
                if (isCloudItem(item)) {
                    MailAttacheEntry attache = createCloudEntryFromItem(context, item);
                    attacheEntries.add(attache);
                }
            }
        } else {
            if (isCloudIntent(intent)) {
                attacheEntries.add(createCloudEntryFromIntent(context, intent)); //simply get data from intent
            }
        }
        return attacheEntries;
    }

    public static List<MailAttacheEntry> createEntries(ContentResolver resolver, Collection<String> uriStringCollection,
                                                       Collection<MailAttacheEntry> existEntries, String placeholderName) {

        // A null entry, from a content URI with no image info, is still added, so the result has
        // one position per input string in input order.
        List<MailAttacheEntry> entriesToAttach = new ArrayList<>(uriStringCollection.size());
        for (String uriString : uriStringCollection) {
            MailAttacheEntry entry;
            Uri uri = Uri.parse(uriString);
            // Any other string, including a content URI on a device where the SdkUtils check
            // fails, is treated as a file path.
            if (UriUtils.isContentUri(uri) && SdkUtils.supportsContentImageInfo()) {
                entry = createImageEntry(resolver, uri, existEntries, placeholderName);
            } else {
                entry = createLocalEntryFromPath(uriString, existEntries, placeholderName);
            }
            if (entry != null) {
                LOG.d("Attach entry " + entry.getLogIdentifier() + " created: size=" + entry.getFileSizeInBytes() + "; type=" + entry.getSourceType());
            }
            entriesToAttach.add(entry);
        }

        return entriesToAttach;
    }

    /**
     * Exact, case-sensitive match on the full name; an empty collection gives false.
     */
    private static boolean containsName(Collection<MailAttacheEntry>  entryCollection, String name) {
        for (AttachInformation attachInformation : entryCollection) {
            if (attachInformation.getFullName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Passing null existing entries makes every name come from the source, either the provider's
     * display name or the file name.
     */
    public static List<MailAttacheEntry> createEntries(ContentResolver resolver, Collection<String> uriStringCollection) {
        return createEntries(resolver, uriStringCollection, null, null);
    }

    /**
     * Every entry is named from "photo.jpg", made unique against the given entries.
     */
    public static List<MailAttacheEntry> createEntriesWithPhotoName(ContentResolver resolver, Collection<String> uriStringCollection, Collection<MailAttacheEntry>  entries) {
        return createEntries(resolver, uriStringCollection, entries, "photo.jpg");
    }

    @SuppressLint("NewApi")
    private static boolean isCloudItem(ClipData.Item item) {
        return isCloudIntent(item.getIntent());
    }

    private static boolean isCloudIntent(Intent intent) {
        // Both the size and the name extra must be present; a null Intent, such as a ClipData item
        // that carries none, is not a cloud item.
        return intent != null && intent.hasExtra("cloud_attach_file_size") && intent.hasExtra("cloud_attach_file_name");
    }

    private static MailAttacheEntry createCloudEntryFromItem(Context context, ClipData.Item item) {
        Uri uri = item.getUri();
        // Read permission on the URI is granted to this app's own package before the entry is
        // built.
        context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        long fileSize = item.getIntent() == null ? 100500L : item.getIntent().getLongExtra("cloud_attach_file_size", 0);
        String attachName = item.getIntent() == null ? "stub" : item.getIntent().getStringExtra("cloud_attach_file_name");

        logCloudInfo(uri, fileSize, attachName);
        return new MailAttachEntryCloud(fileSize, attachName, uri);
    }

    private static MailAttacheEntry createCloudEntryFromIntent(Context context, Intent intent) {
        Uri uri = intent.getData();
        context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A missing size reads as 0 and a missing name as "stub".
        long fileSize = intent.hasExtra("cloud_attach_file_size") ? intent.getLongExtra("cloud_attach_file_size", 0) : 0;
        String attachName = intent.hasExtra("cloud_attach_file_name") ? intent.getStringExtra("cloud_attach_file_name") : "stub";

        logCloudInfo(uri, fileSize, attachName);
        return new MailAttachEntryCloud(fileSize, attachName, uri);
    }

    /**
     * Tries defaultName, then addIndexToName(defaultName, 1), then index 2, and so on, always
     * indexing the base name rather than the last try, until no existing entry has that full name.
     * Example: if entries named defaultName and its index-1 form exist, the index-2 form is
     * returned after two misses. Only the given collection is checked.
     */
    private static String uniqueName(Collection<MailAttacheEntry> existingEntryList, String defaultName) {
        String name = defaultName;
        int i = 1;

        while(AttachEntryFactory.containsName(existingEntryList, name)) {
            name = AttachmentHelper.addIndexToName(defaultName, i);
            i = i + 1;
        }

        return name;
    }

    @RequiresApi
    private static MailAttacheEntry createImageEntry(ContentResolver resolver, Uri uri, Collection<MailAttacheEntry> existingEntryList, String defaultName) {
        ImageInfoProvider.ImageInfo imageInfo = ImageInfoProvider.getImageInfo(resolver, uri);

        if (imageInfo != null) {
            // With no existing list the provider's display name is kept; otherwise the placeholder
            // is used in place of the display name.
            String attachName = existingEntryList == null ? imageInfo.getDisplayName() : uniqueName(existingEntryList, defaultName);

            return new MailAttacheEntryRemote(imageInfo.getSize(), attachName, imageInfo.getUri().toString());
        }

        return null;
    }

    private static MailAttacheEntry createLocalEntryFromPath(String path, Collection<MailAttacheEntry> existingEntryList, String defaultName) {
        File imageFile = new File(path);
        // Same naming rule as createImageEntry, with the file name as the source name.
        String attachName = existingEntryList == null ? imageFile.getName() : uniqueName(existingEntryList, defaultName);

        return createLocalFileEntry(imageFile, attachName);
    }

    private static void logCloudInfo(Uri uri, long fileSize, String attachName) {
        LOG.d("cloud uri : " + uri);
        LOG.d("cloud fileSize : " + fileSize);
        LOG.d("cloud attachName : " + attachName);
    }

    private static MailAttacheEntry createLocalFileEntry(File file, String fileName) {
        // File.length() gives 0 for a missing file, so an absent path still yields an entry, with
        // size 0.
        Uri uri = Uri.fromFile(file);
        String uriStr = uri == null ? "" : uri.toString();
        return new MailAttacheEntryLocalFile(file.length(), fileName, file.getAbsolutePath(), uriStr, null);
    }

}
