package ru.pelraro.utils.streams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An output stream whose written bytes can be read back as an input stream.
 */
public abstract class AbstractByteArrayOutputStreamWrapper extends OutputStream {

    public abstract InputStream toInputStream();

    /**
     * Keeps the bytes in memory.
     */
    public static class Default extends AbstractByteArrayOutputStreamWrapper {
        private final ByteArrayOutputStream out;

        public Default(ByteArrayOutputStream out) {
            this.out = out;
        }

        @Override
        public void write(int b) {
            out.write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) {
            out.write(b, off, len);
        }

        @Override
        public InputStream toInputStream() {
            return new ByteArrayInputStream(out.toByteArray());
        }
    }

    /**
     * Writes the bytes to a file, which is read back.
     */
    public static class Persistent extends AbstractByteArrayOutputStreamWrapper {
        private final File file;
        private final OutputStream out;

        public Persistent(File file) throws FileNotFoundException {
            this.file = file;
            this.out = new java.io.FileOutputStream(file);
        }

        public File getFile() {
            return file;
        }

        @Override
        public void write(int b) throws IOException {
            out.write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len);
        }

        @Override
        public void flush() throws IOException {
            out.flush();
        }

        @Override
        public void close() throws IOException {
            out.close();
        }

        @Override
        public InputStream toInputStream() {
            try {
                out.flush();
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new IllegalStateException("Unable to read " + file, e);
            }
        }
    }
}
