/*
 * Uploads a list of mail attachments into one cloud bundle as a chain of server commands, each
 * added from the result handler of the one before it. Creating the bundle yields its token and id;
 * then each queued entry is either added from the minicloud stock directly, or hashed, checked on
 * the server for an already uploaded offset, uploaded from that offset and finally added to the
 * bundle. onExecuteCommand routes every finished command to its handler by comparing it against
 * the stored command fields, so each field must point to the command most recently added for that
 * step. A failure or cancellation drops the remaining commands and records the status, which
 * onExecutionComplete reports instead of OK with the bundle id.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.json.JSONException;

import com.fly.app.mail.R;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.logic.cmd.attachments.ProgressData;
import ru.pelraro.logic.cmd.cloud.StockAddCommand;
import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.util.config.MigrateToPostUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Upload attachments to the mail-cloud. If attachment is already in the cloud new uploading does
 * not start. Place attachments from minicloud to mailcloud.
 */
@LogConfig(logTag = "CloudAttachmentsUploader", logLevel = Level.D)
public class CloudAttachmentsUploader extends CommandGroup implements ProgressListener<Float> {

    private final static Log LOG = Log.getLog(CloudAttachmentsUploader.class);

    /**
     * Progress sent to the listener is the sum of these two fields truncated to long;
     * uploadedProgress grows by currentProgress only when an entry is added to the bundle, so
     * stock entries add nothing.
     */
    private float uploadedProgress; // already uploaded attachments (0 +)
    private float currentProgress; // current attachment (0 .. 1)

    private final Context context;
    private final MailboxContext mailboxContext;
    private final @Nullable ProgressListener<ProgressData> progressListener;
    private final Queue<MailAttacheEntry> filesToUpload; // files to upload

    /**
     * Holds the failing command's status, or CANCELLED; it stays null on success, including an
     * empty file list, where the group completes right after bundle creation.
     */
    private @Nullable Object errorStatus; // if not null then an error was happened

    /**
     * Set on bundle creation and replaced whenever an info result carries a non-null token; later
     * info and upload requests send the current value.
     */
    private String bundleToken; // bundle token
    private String bundleId; // bundle id

    private MailAttacheEntry currentEntry; // currently loading file
    private CloudAttachmentInfo currentInfo; // info of the currently loading file

    /**
     * Each command field is compared by identity in onExecuteCommand to pick the result handler,
     * and is overwritten each time that step is started again.
     */
    private AuthorizedCommandImpl createBundleCommand; // create bundle command
    private AuthorizedCommandImpl getInfoCommand; // get attachment info command
    private AuthorizedUploadCommand uploadCommand; // upload command
    private AuthorizedCommandImpl addToBundleCommand; // addToBundle command
    private StockAddCommand stockAddCommand; // add from minicloud to mailcloud

    public CloudAttachmentsUploader(Context context,
                                    MailboxContext mailboxContext,
                                    List<MailAttacheEntry> files,
                                    final @Nullable ProgressListener<ProgressData> progressListener) {
        this.context = context;
        this.mailboxContext = mailboxContext;
        this.progressListener = progressListener;
        // The deque is a copy, so polling entries off it leaves the caller's list untouched.
        filesToUpload = new ArrayDeque<>(files);
        // Only bundle creation is added here; every later step is added from the handler of the
        // previous result.
        createBundle();
    }

    /**
     * Removing all commands first stops the chain, and the stored status becomes the group result
     * in onExecutionComplete.
     */
    private <T> void finishWithStatus(T status) {
        removeAllCommands();
        errorStatus = status;
    }

    /**
     * Decides where the upload of the current entry resumes: with size 1000 and a server offset of
     * 400 the upload starts at byte 400, while an offset of 1000 or more means the file is already
     * on the server and goes straight to the bundle. CHUNK_NOT_FOUND restarts from byte 0; any
     * other status ends the whole group.
     */
    private <T> void onInfoResult(T res) {
        if (res instanceof CommandStatus.OK) {
            GetCloudAttachmentInfo.Result r = ((CommandStatus.OK<GetCloudAttachmentInfo.Result>) res).getData();
            long uploadStart = r.getOffset();
            if (r.getToken() != null) {
                bundleToken = r.getToken();
            }
            if (uploadStart < currentInfo.getSize()) {
                startUpload(uploadStart);
            } else {
                addToBundle();
            }
        } else if (res instanceof UploadCloudRequest.CHUNK_NOT_FOUND){
            startUpload(0L);
        } else {
            finishWithStatus(res);
        }
    }

    /**
     * A failed upload is retried by asking the server for the offset again, so a retry resumes
     * where the server stopped. attempts starts at 0 and is checked before incrementing, so values
     * 0, 1 and 2 give three retries and the fourth failure for the same entry ends the group.
     */
    private <T> void onUploadResult(T res) {
        if (res instanceof CommandStatus.OK) {
            addToBundle();
        } else if (currentInfo.getAttempts() < 3) {
            currentInfo.incrementAttempts();
            requestAttachmentInfo();
        } else {
            finishWithStatus(res);
        }
    }

    /**
     * Poll next attachment and get CloudAttachmentInfo / Param Object (with hash)
     */
    private void startNextEntry() {
        // Runs after the bundle exists and after each entry finishes; a null poll means the queue
        // is empty, no command is added and the group completes.
        final MailAttacheEntry entry = filesToUpload.poll();
        if (entry != null) {
            currentEntry = entry;
            // The hash is computed for every entry, minicloud ones included, although the stock
            // add never uses it; a null result fails only non-minicloud entries.
            currentInfo = CloudAttachmentInfo.create(context, entry);

            if (currentEntry.getSourceType() == MailAttacheEntry.SourceType.MINICLOUD) {
                addFromStock(entry);
            } else if (currentInfo == null) {
                finishWithStatus(new CommandStatus.SIMPLE_ERROR<>(context.getString(R.string.attach_was_not_found)));
            } else {
                requestAttachmentInfo();
            }
        }
    }

    private void requestAttachmentInfo() {
        // Needs a non-null currentInfo and sends the current bundle token with the content hash so
        // the server can report how much of this file it already holds.
        final GetCloudAttachmentInfo.Params par = new GetCloudAttachmentInfo.Params(mailboxContext, CommonDataManager.getInstance(context), currentInfo.getHash(), bundleToken);
        addCommand(getInfoCommand = new AuthorizedCommandImpl(context, new GetCloudAttachmentInfo(context, par, MigrateToPostUtils.isCloudUploadPostEnabled(context)), MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext)));
    }

    private void addFromStock(MailAttacheEntry attacheEntry) {
        // Minicloud entries are added by bundle id alone, with no hash, upload or progress.
        final StockAddCommand.Params params = StockAddCommand.createParams(bundleId, attacheEntry);
        addCommand(stockAddCommand = new StockAddCommand(params));
    }

    private void addToBundle() {
        // Registers the content under the entry's full name using the locally computed hash and
        // size, which must match what was uploaded.
        final AddToCloudBundle.Params par = new AddToCloudBundle.Params(currentEntry.getFullName(), currentInfo.getHash(), currentInfo.getSize(), bundleId, MailboxContextUtil.createAccountInfoWithManager(mailboxContext, CommonDataManager.getInstance(context)), MailboxContextUtil.toFolderState(mailboxContext));
        final AddToCloudBundle bundle = new AddToCloudBundle(context, par, MigrateToPostUtils.isAddToCloudBundlePostEnabled(context));
        addCommand(addToBundleCommand = new AuthorizedCommandImpl(context, bundle, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext)));
    }

    private void createBundle() {
        addCommand(createBundleCommand = new AuthorizedCommandImpl(context, new CreateCloudBundle(context, mailboxContext, MigrateToPostUtils.isCreateCloudBundlePostEnabled(context)), MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext)));
    }

    private void startUpload(long uploadStart) {
        // A fresh wrapper is created for each attempt; passing this as its listener routes chunk
        // progress to updateProgress.
        uploadCommand = new AuthorizedUploadCommand(context, mailboxContext, this);
        final UploadCloudRequest.Params par = new UploadCloudRequest.Params(mailboxContext, CommonDataManager.getInstance(context), bundleToken, currentEntry, currentInfo.getHash(), uploadStart, currentInfo.getSize());
        // attachRequest runs before the command is added so the file name is known once progress
        // arrives.
        uploadCommand.attachRequest(new UploadCloudRequest(context, par, uploadCommand, MigrateToPostUtils.isCloudUploadPostEnabled(context)));
        addCommand(uploadCommand);
    }

    private <T> void onAddToBundleResult(T res) {
        if (res instanceof CommandStatus.OK) {
            // Folds the finished entry's progress into the total before the next entry starts from
            // zero; with 1.0 done and a last reported 1.0, the total becomes 2.0.
            uploadedProgress += currentProgress;
            currentProgress = 0;
            startNextEntry();
        } else {
            finishWithStatus(res);
        }
    }

    private <T> void onStockAddResult(T res) {
        if (res instanceof CommandStatus.OK) {
            // On success the next queued entry starts; a failure ends the group, as for any other
            // step.
            startNextEntry();
        } else {
            finishWithStatus(res);
        }
    }

    /**
     * The token and id taken here are needed by every later request, so the first entry starts
     * only once both are set.
     */
    private <T> void onCreateBundleResult(T res) {
        if (res instanceof CommandStatus.OK) {
            CreateCloudBundle.Result result = ((CommandStatus.OK<CreateCloudBundle.Result>) res).getData();
            bundleToken = result.getToken();
            bundleId = result.getBundleId();
            startNextEntry();
        } else {
            finishWithStatus(res);
        }
    }


    @Override
    public void updateProgress(Float val) {
        // With uploadedProgress 2.0 and val 0.5 the listener receives 2, as the sum is truncated
        // to long.
        currentProgress = val;
        if (progressListener != null) {
            // Relies on being called while the upload wrapper is the current command, since the
            // file name is read through this cast.
            String fullName = ((AuthorizedUploadCommand) getCurrentCommand()).getFullName();
            ProgressData progressData = new ProgressData(((long) (uploadedProgress + currentProgress)), fullName);
            progressListener.updateProgress(progressData);
        }
    }

    @SuppressWarnings("unchecked")
    @CheckForNull
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        // The command has already run when super returns; its result is inspected here and passed
        // back unchanged.
        T result = super.onExecuteCommand(command, selector);
        // Checked after each step, so a cancellation turns whatever result came back into
        // CANCELLED and removes the remaining commands.
        if (isCancelled()) {
            finishWithStatus(new CommandStatus.CANCELLED<>());
            return result;
        }
        if (command == createBundleCommand) {
            onCreateBundleResult(result);
        } else if (command == getInfoCommand) {
            onInfoResult(result);
        } else if (command == uploadCommand) {
            onUploadResult(result);
        } else if (command == addToBundleCommand) {
            onAddToBundleResult(result);
        } else if (command == stockAddCommand) {
            onStockAddResult(result);
        }
        return result;
    }

    @Override
    protected void onExecutionComplete() {
        // A null error means every step succeeded, so the result is OK carrying the bundle id;
        // otherwise the recorded failure or CANCELLED status becomes the result.
        if (errorStatus == null) {
            setResult(new CommandStatus.OK<>(bundleId));
        } else {
            setResult(errorStatus);
        }
    }

    /**
     * Upload command that keeps the file name of its request so progress updates can name the
     * file.
     */
    private static class AuthorizedUploadCommand extends AuthorizedCommandWithProgress<Float> {

        private String fullName;

        public void attachRequest(UploadCloudRequest request) {
            fullName = request.getParams().getFullName();
            addCommand(request);
        }

        protected AuthorizedUploadCommand(Context context, MailboxContext mailboxContext, ProgressListener<Float> progressListener) {
            super(context, mailboxContext, false, progressListener);
        }

        public String getFullName() {
            return fullName;
        }
    }

    /**
     * Hash and size of one attachment plus the retry counter for its upload; a new instance is
     * made per entry, so attempts starts at zero for each file.
     */
    private static class CloudAttachmentInfo {
        private final static char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
        private final String hash; // attachment SHA-1 hash
        private final long size; // attachment size
        private int attempts; // count of attempts to call server methods

        private CloudAttachmentInfo(String hash, long size) {
            this.hash = hash;
            this.size = size;
        }

        /**
         * Each byte becomes two uppercase hex digits, high nibble first; masking with 0xFF turns a
         * negative byte such as -1 into 255, written FF, so a 20-byte SHA-1 digest gives 40
         * characters.
         */
        private static String toHex(byte[] bytes) {
            final char[] hexChars = new char[bytes.length * 2];
            for (int j = 0; j < bytes.length; j++) {
                int v = bytes[j] & 0xFF;
                hexChars[j * 2] = HEX_DIGITS[v >>> 4];
                hexChars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
            }
            return new String(hexChars);
        }

        /**
         * Reads the whole stream once, blocking, to get both size and hash; returns null when no
         * stream is available or reading, hashing or access fails, and closes the stream in every
         * case.
         */
        @Nullable
        public static CloudAttachmentInfo create(Context context, MailAttacheEntry attacheEntry) {
            InputStream inputStream = null;
            try {
                inputStream = attacheEntry.getInputStreamBlocking(context);
                if (inputStream == null) {
                    LOG.e("Unable to get file stream");
                    return null;
                }
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
                // The digest covers the 7-byte UTF-8 prefix, then the file bytes, then the size as
                // decimal text, so equal content of equal length always gives the same hash.
                messageDigest.update("mrCloud".getBytes("UTF-8"), 0, 7);
                long size = 0;
                int buf;
                byte[] data = new byte[512 * 1024]; // 512KB
                // read may fill less than the buffer, so only buf bytes are hashed and counted; a
                // 1 MiB file read in two full chunks gives size 1048576.
                while ((buf = inputStream.read(data)) != -1) {
                    messageDigest.update(data, 0, buf);
                    size += buf;
                }
                String sizeDigest = Long.toString(size);
                // Decimal digits are one byte each in UTF-8, so the string length equals its byte
                // count.
                messageDigest.update(sizeDigest.getBytes("UTF-8"), 0, sizeDigest.length());
                String sha1 = toHex(messageDigest.digest());
                return new CloudAttachmentInfo(sha1, size);
            } catch (NoSuchAlgorithmException | IOException | SecurityException e) {
                LOG.e("Unable to get file hash", e);
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        LOG.e("Unable to close file stream", e);
                    }
                }
            }
            return null;
        }

        public String getHash() {
            return hash;
        }

        public long getSize() {
            return size;
        }

        public int getAttempts() {
            return attempts;
        }

        public void incrementAttempts() {
            attempts++;
        }
    }

    public static class Result extends CommandStatus.OK<List<Attach>> {
    }
}
