package ru.pelraro.imageloader.cmd;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import ru.pelraro.imageloader.ImageParameters;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Copies the photo of the device contact that has the avatar's e-mail address into the stream.
 * Fails when no contact with that address has a photo. Needs the contacts permission.
 */
public class LoadAvatarFromLocalAdressbookCommand extends Command<ImageParameters, CommandStatus<?>> {

    private static final long PHOTO_TTL_MS = TimeUnit.DAYS.toMillis(1);

    private final OutputStream outputStream;
    private final Context context;

    public LoadAvatarFromLocalAdressbookCommand(@NonNull OutputStream outputStream, @NonNull Context context, @NonNull ImageParameters params) {
        super(params);
        this.outputStream = outputStream;
        this.context = context.getApplicationContext();
    }

    @Nullable
    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        String email = getParams().getAvatarEmail();
        if (TextUtils.isEmpty(email)) {
            return new CommandStatus.ERROR<>();
        }
        ContentResolver resolver = context.getContentResolver();
        Long contactId = findContactId(resolver, email);
        if (contactId == null) {
            return new CommandStatus.ERROR<>();
        }
        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        try (InputStream photo = ContactsContract.Contacts.openContactPhotoInputStream(resolver, contactUri, true)) {
            if (photo == null) {
                return new CommandStatus.ERROR<>();
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = photo.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return new CommandStatus.OK<>(new Result(new Date(System.currentTimeMillis() + PHOTO_TTL_MS)));
        } catch (IOException | SecurityException e) {
            return new CommandStatus.ERROR<>(e);
        }
    }

    @Nullable
    private static Long findContactId(ContentResolver resolver, String email) {
        try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Email.CONTACT_ID},
                ContactsContract.CommonDataKinds.Email.ADDRESS + " = ?", new String[]{email}, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : null;
        } catch (SecurityException e) {
            return null;
        }
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("CACHE_IO");
    }

    public static class Result {
        private final Date expiredDate;

        public Result(Date expiredDate) {
            this.expiredDate = expiredDate;
        }

        public Date getExpiredDate() {
            return expiredDate;
        }
    }
}
