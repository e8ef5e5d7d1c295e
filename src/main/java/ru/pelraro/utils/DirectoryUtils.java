/*
 * Lists storage roots and their DCIM folders. getStorageDirectories builds a map from name to
 * directory, starting with primary external storage. It then adds entries from the
 * SECONDARY_STORAGE environment variable or, when that variable is unset, from folders under
 * /storage and the emulated storage path. getDcimDirectories joins DCIM onto each of those roots
 * plus primary storage, then drops duplicate paths. getExternalDir chooses the app's external
 * files or cache directory as SdkUtils decides.
 */
package ru.pelraro.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import ru.pelraro.android_utils.SdkUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "FileUtils", logLevel = Level.V)
public class DirectoryUtils {

    private static final Log log = Log.getLog(DirectoryUtils.class);

    /**
     * Returns null if either part is null; otherwise puts one slash between them, adding one when
     * basePath has none at its end and dropping one leading slash from path, so ("/sd", "/DCIM")
     * gives "/sd/DCIM".
     */
    private static String joinPath(String basePath, String path) {
        StringBuilder stringBuilder = new StringBuilder();
        if (basePath == null || path == null) {
            return null;
        } else {
            stringBuilder.append(basePath);
            if (!basePath.substring(basePath.length() - 1).equals("/")) {
                stringBuilder.append("/");
            }
            stringBuilder.append(path.startsWith("/") ? path.substring(1) : path);
        }
        return stringBuilder.toString();
    }

    public static Map<String, File> getStorageDirectories() {
        final Map<String, File> stringFileMap = new HashMap<>(10);
        stringFileMap.put("sdCard", Environment.getExternalStorageDirectory());

        String secondaryStorage = System.getenv("SECONDARY_STORAGE");
        // A variable that is set but empty matches neither branch, so only the sdCard entry is
        // returned.
        if (!TextUtils.isEmpty(secondaryStorage)) {
            String[] secondaryStorages = secondaryStorage.split(":");
            for (int i = 0; i < secondaryStorages.length; i++) {
                final File externalFile = new File(secondaryStorages[i]);
                if (externalFile.isDirectory()) {
                    // The key is externalSdCard for index 0 and externalSdCard_<i> after that, so
                    // skipped non-directories leave gaps, such as externalSdCard then
                    // externalSdCard_2.
                    stringFileMap.put("externalSdCard" + String.format(i == 0 ? "" : "_%d", i), externalFile);
                }
            }
        } else if (secondaryStorage == null) {
            final File sdcardStorage = new File("/storage");
            final File[] listStorages = sdcardStorage.listFiles();
            if (sdcardStorage.isDirectory() && listStorages != null && listStorages.length > 0) {
                for (int i = 0; i < listStorages.length; i++) {
                    final String absolutePath = listStorages[i].getPath();
                    final File[] files = listStorages[i].listFiles();
                    // Only directories with at least one entry count; listFiles returning null, as
                    // for an unreadable folder, skips it.
                    if (listStorages[i].isDirectory() && files != null && files.length > 0) {
                        stringFileMap.put("externalSdCard" + String.format(i == 0 ? "" : "_%d", i), new File(absolutePath));
                    }
                }
            }

            final File emulatedStorageTarget = new File("/storage/emulated/0");
            // containsValue compares File paths, so the emulated root is added only if no entry
            // already has that exact path; it uses the externalSdCard key and replaces any entry
            // already stored there.
            if (emulatedStorageTarget.exists() && !stringFileMap.containsValue(emulatedStorageTarget) && emulatedStorageTarget.isDirectory()) {
                stringFileMap.put("externalSdCard", emulatedStorageTarget);
            }
        }
        return stringFileMap;
    }

    public static File getExternalDir(Context context) {
        return SdkUtils.useExternalFilesDir() ? context.getExternalFilesDir(null) : context.getExternalCacheDir();
    }

    public static String[] getDcimDirectories() {
        final Map<String, File> externalFiles = getStorageDirectories();
        final File sdDirectory = Environment.getExternalStorageDirectory();
        // One slot per map entry plus one for primary storage; the map's sdCard entry is also
        // primary storage, so that DCIM path typically appears twice until the HashSet removes the
        // duplicate.
        int dcimDirectoriesCount = 0;
        if(externalFiles.size() > 0) {
            dcimDirectoriesCount += externalFiles.size();
        }
        File sdDcim = null;
        if(sdDirectory != null) {
            dcimDirectoriesCount++;
            sdDcim = new File(sdDirectory, Environment.DIRECTORY_DCIM);
        }
        String[] dcimFiles = null;
        if(dcimDirectoriesCount > 0) {
            dcimFiles = new String[dcimDirectoriesCount];
        }
        if(externalFiles.size() > 0) {
            int index = 0;
            for(File file: externalFiles.values()) {
                dcimFiles[index] = joinPath(file.getAbsolutePath(), Environment.DIRECTORY_DCIM);
                index++;
            }
        }
        if(sdDcim != null) {
            // The last slot is kept for the primary DCIM path; map entries fill from index 0 and
            // stop one short of it.
            dcimFiles[dcimFiles.length - 1] = sdDcim.getAbsolutePath();
        }
        // The HashSet removes duplicate paths but gives no set order; a null array becomes an
        // empty one.
        return dcimFiles != null ? new HashSet<>(Arrays.asList(dcimFiles)).toArray(new String[0]) : new String[0];
    }

}
