/*
 * Keeps one random UUID per app install in a file named INSTALLATION in the app's private files
 * directory, creating the file on first use. The value read back is cached in a static field, so
 * the file is read at most once per process. A synchronized getter makes concurrent first calls
 * create and read the file only once.
 */
package ru.pelraro.deviceinfo;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.UUID;

public class Installation {

  private static String cachedId;

  /**
   * Any I/O failure is rethrown as an unchecked RuntimeException, and cachedId stays null so the
   * next call tries again.
   */
  public synchronized static String getInstallationId(Context context) {
    if (cachedId == null) {
      File installation = new File(context.getFilesDir(), "INSTALLATION");
      try {
        if (!installation.exists())
          writeRandomUuid(installation);
        cachedId = readFile(installation);
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
    return cachedId;
  }

  private static String readFile(File installation) throws IOException {
    final RandomAccessFile f = new RandomAccessFile(installation, "r");
    // The whole file is read as one string, so an existing empty file yields an empty id instead
    // of a new UUID.
    final byte[] bytes = new byte[(int) f.length()];
    f.readFully(bytes);
    f.close();
    return new String(bytes, Charset.defaultCharset());
  }

  private static void writeRandomUuid(File installation) throws IOException {
    final FileOutputStream out = new FileOutputStream(installation);
    out.write(UUID.randomUUID().toString().getBytes(Charset.defaultCharset()));
    out.close();
  }
}
