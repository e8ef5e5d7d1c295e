package ru.pelraro.logic.cmd;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.mailbox.cmd.ProgressObservable;

/**
 * Saves a downloaded attachment where the app keeps the account's attachments. The bytes go to a
 * part file that becomes the attachment only once the download ends, so an interrupted download
 * never looks complete.
 */
public class AttachFileReceiver extends StreamReceiver<FileOutputStream> implements ProgressObservable<AttachRequest.ProgressData> {

    private final File file;
    private final File partFile;
    private final List<ProgressListener<AttachRequest.ProgressData>> observers = new CopyOnWriteArrayList<>();
    private volatile boolean completed;

    public AttachFileReceiver(Context context, String login, AttachRequest.Params params) {
        file = new File(AttachmentHelper.getAttachPath(context, login, params.getMsgId(), params.getFrom(), params.getAttach()));
        partFile = new File(file.getPath() + ".part");
    }

    @Override
    protected FileOutputStream createOutputStream() throws IOException {
        File parent = partFile.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Unable to create " + parent);
        }
        completed = false;
        return new FileOutputStream(partFile);
    }

    @Override
    protected void onProgress(long writtenSize) {
        notifyObservers(new AttachRequest.ProgressData(writtenSize));
    }

    @Override
    protected void onReceiveEnd() {
        try {
            if (output != null) {
                output.close();
            }
        } catch (IOException ignored) {
            // The part file is checked below.
        }
        if (partFile.exists() && (!file.exists() || file.delete()) && partFile.renameTo(file)) {
            completed = true;
        }
    }

    /**
     * onReceiveEnd has already run and may have renamed the part file, so a failed receive (a
     * broken read or write) drops the partial file instead of leaving it as the attachment.
     */
    @Override
    protected void onFailure() {
        if (completed) {
            completed = false;
            file.delete();
        }
        super.onFailure();
    }

    @Override
    protected void onFinished() {
        if (!completed) {
            partFile.delete();
        }
    }

    public void cancel() {
        abort();
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean fileExists() {
        return file.exists() && file.isFile();
    }

    public boolean hasFile() {
        return fileExists();
    }

    /**
     * A download still running or broken off leaves its part file behind.
     */
    public boolean isIncomplete() {
        return partFile.exists() || file.length() == 0;
    }

    public File getFile() {
        return file;
    }

    public long getFileInfo() {
        return file.length();
    }

    public void notifyObservers(AttachRequest.ProgressData data) {
        for (ProgressListener<AttachRequest.ProgressData> observer : observers) {
            observer.updateProgress(data);
        }
    }

    @Override
    public void addObserver(ProgressListener<AttachRequest.ProgressData> observer) {
        observers.add(observer);
    }

    @Override
    public void removeObserver(ProgressListener<AttachRequest.ProgressData> observer) {
        observers.remove(observer);
    }

    @Override
    public List<ProgressListener<AttachRequest.ProgressData>> getObservers() {
        return observers;
    }
}
