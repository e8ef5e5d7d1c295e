/*
 * Maps accounts and app features to directories under four roots: internal files, internal cache,
 * external files and external cache. The nested Source enum picks the root for each call. Its two
 * external roots return null when storage can't be used, and EXT_OR_INT_CACHE falls back to the
 * internal cache. Per-account folders sit under "accounts" and are named by the MD5 of the email.
 * shrinkFiles compares those names against the hashes of the given emails to split kept folders
 * from redundant ones. hasFile accepts canonical paths inside the app's data paths, but any exact
 * path passed to deleteFile is recorded and reported as false.
 */
package ru.pelraro.util;

import android.accounts.Account;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.DirectoryUtils;
import ru.pelraro.utils.FileUtils;
import ru.pelraro.utils.MD5;

@LogConfig(logLevel = Level.D, logTag = "AndroidDirectoryRepository")
public class AndroidDirectoryRepository extends DirectoryRepository {

    private static final Log log = Log.getLog(AndroidDirectoryRepository.class);
    private final Context context;
    /**
     * Holds the exact strings passed to deleteFile, which hasFile then answers false for. It is a
     * synchronized set, so adds and lookups may come from different threads.
     */
    private final Set<String> publicFiles;
    /**
     * Parent of getFilesDir(), the app's private root. hasFile matches canonical paths against it
     * as a substring.
     */
    private final String appPath;
    /**
     * Package path built from a fixed pattern, a second substring that hasFile accepts besides
     * appPath.
     */
    private final String dataPath;

    public AndroidDirectoryRepository(Context context) {
        this.context = context;
        publicFiles = Collections.synchronizedSet(new HashSet<String>());
        this.appPath = context.getFilesDir().getParent();
        this.dataPath = String.format("/data/data/%s", context.getPackageName());
    }

    @Nullable
    private File getHashedSourceFile(@NonNull String name,
                                     @NonNull Source source) {
        // Null only when the source's root is external and unavailable. hashName runs only after
        // this check, so an unavailable root never reaches its exception.
        File accountsDir = getAccountsDir(source);
        if (accountsDir == null) {
            return null;
        }
        return new File(accountsDir, hashName(name));
    }

    @NonNull
    private Set<File> listAllSourceFiles() {
        Set<File> result = new HashSet<File>();
        for (Source source : Source.values()) {
            File accountsDir = getAccountsDir(source);
            if (accountsDir != null && accountsDir.exists()) {
                File[] files = accountsDir.listFiles();
                // listFiles gives null when the path is not a directory or cannot be read, so such
                // roots add nothing.
                if (files != null) {
                    result.addAll(Arrays.asList(files));
                }
            }
        }
        return result;
    }

    /**
     * Throws IllegalArgumentException when MD5 yields null or empty text, so any per-account
     * lookup that hashes a name can raise it.
     */
    private static String hashName(@NonNull String name) {
        String hash = MD5.hash(name);
        if (TextUtils.isEmpty(hash)) {
            throw new IllegalArgumentException();
        }
        return hash;
    }

    /**
     * Linear scan by exact name, so shrinkFiles costs files times names comparisons.
     */
    private boolean isFileInList(File file, List<String> list) {
        for (String hashedFileName : list) {
            if (file.getName().equals(hashedFileName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<String> listNames() {
        // Gives one relative path per account known to Authenticator, of the form accounts/<md5 of
        // account name>. No accounts gives an empty list.
        Account[] accounts = Authenticator.from(context).getAccounts();
        List<String> result = new ArrayList<String>(accounts.length);
        for (Account account : accounts) {
            result.add("accounts" + File.separatorChar + hashName(account.name));
        }
        return result;
    }

    @Nullable
    @Override
    public File findFile(String email) {
        // Resolves to <external cache>/accounts/<md5(email)>/attachments, or null when external
        // storage is unusable.
        File accountDir = getHashedSourceFile(email, Source.EXT_CACHE);
        return accountDir != null ? new File(accountDir, "attachments") : null;
    }

    @Nullable
    @Override
    public File findFileByParts(String email, String folderId, String uid) {
        File accDir = findFile(email);
        // Appends <md5(folderId)>/<uid>/ to the attachments folder. Only folderId is hashed; uid
        // is used as given.
        return accDir != null ? new File(accDir, hashName(folderId) + File.separator + uid + File.separator) : null;
    }

    @Override
    @NonNull
    public File resolveFile(String email, String folderId, String uid) {
        // "<cache>/accounts/<md5(email)>/attachments/<md5(folderId)>/<uid>", the folder findFileByParts finds
        return new File(getAccountsDir(Source.EXT_OR_INT_CACHE), hashName(email) + File.separator + "attachments" + File.separator + hashName(folderId) + File.separator + uid);
    }

    @Nullable
    @Override
    public File findCacheFile(@NonNull String email) {
        // Uses the external files root, not the cache: <external
        // files>/accounts/<md5(email)>/remote, or null when unavailable.
        File accountDir = getHashedSourceFile(email, Source.EXT_FILE);
        return accountDir != null ? new File(accountDir, "remote") : null;
    }

    @Override
    public boolean hasFile(String canonicalPath) {
        // Exact match on the raw argument, checked before canonicalizing, so a different spelling
        // of the same path skips this branch.
        if (publicFiles.contains(canonicalPath)) {
            log.d("File with path : " + canonicalPath + " exists in public file list");
            return false;
        }
        try {
            String path = new File(canonicalPath).getCanonicalPath();
            // Substring test, so a path that contains appPath or dataPath anywhere, not only at
            // its start, counts as present.
            boolean result = path.contains(appPath) || path.contains(dataPath);
            log.d("File with canonical path : " + canonicalPath + " is exists = " + result + " , in app path : " + appPath + " , or data path : " + dataPath);
            return result;
        } catch (IOException e) {
            log.i("Can not check exists file with path : " + canonicalPath, e);
            // A path that cannot be canonicalized is reported as present.
            return true;
        }
    }

    @Override
    public DirectoryRepository.ShrinkFilesData shrinkFiles(Iterable<String> fileNames) {
        // Every entry under any source's accounts folder is a candidate for the redundant set.
        Set<File> allFiles = listAllSourceFiles();
        Set<File> validFiles = new HashSet<File>();
        List<String> validNames = new ArrayList<String>();
        for (String email : fileNames) {
            File file = findFile(email);
            if (file != null) {
                validFiles.add(file);
            }
            validNames.add(hashName(email));
        }
        Set<File> redundantFiles = new HashSet<File>();
        for (File file : allFiles) {
            // For example, emails a and b give the names md5(a) and md5(b). An accounts child
            // named md5(c), or any other stray file, is marked redundant.
            if (!isFileInList(file, validNames)) {
                redundantFiles.add(file);
            }
        }
        return new DirectoryRepository.ShrinkFilesData(validFiles, redundantFiles);
    }

    @Nullable
    private File getAccountsDir(Source source) {
        return source.getDir(context, "accounts");
    }

    private static boolean isExternalStorageUsable(Context context) {
        return FileUtils.isExternalStorageAvailable(context);
    }

    @Override
    public String getPathForName(String name) {
        // Builds the absolute path of name under the internal files folder. The name is neither
        // hashed nor checked.
        return new File(context.getFilesDir().getAbsolutePath(), name).getAbsolutePath();
    }

    @Override
    @Deprecated
    public File getLegacyDirectory() {
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
    }

    @NonNull
    @Override
    public File getRootDirectory() {
        return Source.INTERNAL.getDir(context, "logs");
    }

    @NonNull
    @Override
    public File getDirectory(@NonNull String email) {
        // EXT_OR_INT_CACHE never yields null, because its internal fallback always builds a File.
        // So hashedDirectory is non-null and the result is <cache>/accounts/<md5(email)>/images.
        File hashedDirectory = getHashedSourceFile(email, Source.EXT_OR_INT_CACHE);
        return new File(hashedDirectory, "images");
    }

    @Override
    @Nullable
    public File getChildFile(File baseFile) {
        String path = baseFile.getPath();
        // The base file's whole path string becomes a child of the external cache root. The result
        // is null when external storage is unusable.
        return Source.EXT_CACHE.getDir(context, path);
    }

    @Override
    @NonNull
    public File getCacheDirectory() {
        return Source.INTERNAL.getDir(context, "mail_state");
    }


    @Override
    public File getTempDirectory() {
        return Source.INTERNAL.getDir(context, "radar");
    }

    @NonNull
    @Override
    public File getFilesDirectory() {
        return Source.EXT_OR_INT_CACHE.getDir(context, "external_res");
    }

    @NonNull
    @Override
    public File getImagesDirectory() {
        // This getter and the three after it all resolve under <cache>/shared and differ only in
        // their last path segment.
        File cacheDir = Source.EXT_OR_INT_CACHE.getDir(context, "shared");
        return new File(cacheDir, "files");
    }

    @NonNull
    @Override
    public File getAttachmentsDirectory() {
        File cacheDir = Source.EXT_OR_INT_CACHE.getDir(context, "shared");
        return new File(cacheDir, "images");
    }

    @NonNull
    @Override
    public File getDownloadsDirectory() {
        File cacheDir = Source.EXT_OR_INT_CACHE.getDir(context, "shared");
        return new File(cacheDir, "stickers_cache");
    }

    @NonNull
    @Override
    public File getLogsDirectory() {
        File cacheDir = Source.EXT_OR_INT_CACHE.getDir(context, "shared");
        return new File(cacheDir, "stickers");
    }

    @NonNull
    @Override
    public File getDatabaseDirectory() {
        return Source.INTERNAL.getDir(context, "temp");
    }

    @Nullable
    @Override
    public File getExternalDirectory() {
        // Null when external storage is unusable or getExternalFilesDir gives no folder.
        File fileDirectory = Source.EXT_FILE.getDir(context, "/ext_attachments/");
        return fileDirectory != null ? fileDirectory : null;
    }

    @NonNull
    @Override
    public File getBackupDirectory() {
        return Source.INTERNAL.getDir(context, "translations");
    }

    @Override
    public boolean isExternalStorageAvailable() {
        return isExternalStorageUsable(context);
    }

    @Override
    public void deleteFile(final String file) {
        // Nothing is removed from disk here. The path is only recorded, so later hasFile calls for
        // that exact string return false.
        publicFiles.add(file);
    }

    /**
     * Root selectors. Each constant returns a File for <root>/<tag> and does not call mkdirs on
     * it.
     */
    private enum Source {
        EXT_FILE {
            @Nullable
            @Override
            public File getDir(Context context,
                               String tag) {
                if (!isExternalStorageUsable(context)) {
                    return null;
                }
                // getExternalFilesDir(null) is the app's external files root and can be null when
                // storage is not mounted.
                File extDir = context.getExternalFilesDir(null);
                if (extDir == null) {
                    return null;
                }
                return new File(extDir, tag);
            }
        },

        EXT_CACHE {
            @Nullable
            @Override
            public File getDir(Context context,
                               String tag) {
                if (!isExternalStorageUsable(context)) {
                    return null;
                }
                File extDir = DirectoryUtils.getExternalDir(context);
                if (extDir == null) {
                    return null;
                }
                return new File(extDir, tag);
            }
        },

        INT_CACHE {
            @Override
            @NonNull
            public File getDir(Context context,
                               String tag) {
                return new File(context.getCacheDir(), tag);
            }
        },

        EXT_OR_INT_CACHE {
            @Override
            @NonNull
            public File getDir(Context context,
                               String tag) {
                // Tries the external cache first. The internal cache fallback always builds a
                // File, so this constant never returns null.
                File dir = EXT_CACHE.getDir(context, tag);
                if (dir != null) {
                    return dir;
                }
                return INT_CACHE.getDir(context, tag);
            }
        },

        INTERNAL {
            @Override
            @NonNull
            public File getDir(Context context,
                               String tag) {
                return new File(context.getFilesDir(), tag);
            }
        };

        @Nullable
        public abstract File getDir(Context context,
                                    String tag);
    }
}
