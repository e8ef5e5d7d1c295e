/*
 * Builds a zip archive from a list of files, each stored as one entry named after the file's base
 * name. writeZip opens the output and hands the stream to each ZippableFile in order.
 * ZippableFile.writeTo opens the source, starts the entry and delegates the body to writeContent,
 * which subclasses supply. FilteredFile rewrites each text line through a list of constraints,
 * while AsIsFile copies the raw bytes.
 */
package ru.pelraro.data.cmd.fs;

import androidx.annotation.NonNull;

import com.google.api.client.util.Charsets;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ru.pelraro.util.log.FilteringStrategy;

public class DumpWriter {

    public abstract static class ZippableFile {
        protected final File file;

        protected ZippableFile(@NonNull File file) {
            this.file = file;
        }

        public void writeTo(ZipOutputStream out) throws IOException {
            FileInputStream in = null;
            try {
                in = new FileInputStream(file);
                // Entry names are base names only. ZipOutputStream rejects a second entry whose
                // name was already written, so files sharing a name in different directories
                // cannot both be added.
                out.putNextEntry(new ZipEntry(file.getName()));
                writeContent(in, out);
            } finally {
                // closeEntry runs even when writeContent throws, and the source stream is closed
                // after it.
                if (out != null) {
                    out.closeEntry();
                }
                if (in != null) {
                    in.close();
                }
            }
        }

        /**
         * Called with the entry already open. Implementations write the entry body to out and must
         * leave out open, because writeTo and writeZip keep using it for later entries.
         */
        public abstract void writeContent(FileInputStream in, ZipOutputStream out) throws IOException;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ZippableFile that = (ZippableFile) o;
            return file.equals(that.file);
        }

        @Override
        public int hashCode() {
            return file.hashCode();
        }

        @Override
        public String toString() {
            return file.toString();
        }
    }

    public static class FilteredFile extends ZippableFile {

        /**
         * The platform separator replaces whatever terminator readLine stripped; on Android this
         * is "\n", so "\r\n" input becomes "\n".
         */
        private static final String lineSeparator = System.getProperty("line.separator");
        private final List<FilteringStrategy.Constraint> constraints;

        public FilteredFile(File file, @NonNull List<FilteringStrategy.Constraint> constraints) {
            super(file);
            this.constraints = constraints;
        }

        private String applyConstraints(String line) {
            if (line == null) {
                return line;
            }
            for (FilteringStrategy.Constraint constraint : constraints) {
                // Each constraint receives the previous one's output, so the order of the list
                // changes the result.
                line = constraint.apply(line);
            }
            return line;
        }

        @Override
        public void writeContent(FileInputStream input, ZipOutputStream output) throws IOException {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(input, Charsets.UTF_8));
                String line;
                while ((line = reader.readLine()) != null) {
                    // The separator is appended before filtering, so constraints see the line
                    // ending and may alter it.
                    line = line + lineSeparator;
                    line = applyConstraints(line);
                    output.write(line.getBytes(Charsets.UTF_8));
                }
            } finally {
                if (reader != null) {
                    // Closing the reader also closes the FileInputStream; writeTo then closes it
                    // again.
                    reader.close();
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            FilteredFile that = (FilteredFile) o;
            return constraints.equals(that.constraints);
        }

        @Override
        public int hashCode() {
            return super.hashCode() * 31 + constraints.hashCode();
        }
    }

    public static class AsIsFile extends ZippableFile {

        public AsIsFile(File file) {
            super(file);
        }

        @Override
        public void writeContent(FileInputStream in, ZipOutputStream out) throws IOException {
            // Copies in 4096-byte chunks until read returns -1. A read of 0 writes nothing and the
            // loop continues.
            byte[] bytes = new byte[4096];
            int count;
            while ((count = in.read(bytes)) >= 0) {
                out.write(bytes, 0, count);
            }
        }
    }

    /**
     * Returns the same File it wrote to. FileOutputStream creates or truncates it. An IOException
     * from any entry propagates after the stream is closed, leaving a partial archive on disk.
     */
    public File writeZip(File out, List<ZippableFile> files) throws IOException {
        ZipOutputStream zipOut = null;
        try {
            zipOut = new ZipOutputStream(new FileOutputStream(out));
            for (ZippableFile file : files) {
                file.writeTo(zipOut);
            }
        } finally {
            if (zipOut != null) {
                try {
                    zipOut.close();
                } catch (IOException e) {
                    // An IOException from close is printed and not rethrown.
                    e.printStackTrace();
                }
            }
        }
        return out;
    }

    public interface WriterUser {
    }
}
