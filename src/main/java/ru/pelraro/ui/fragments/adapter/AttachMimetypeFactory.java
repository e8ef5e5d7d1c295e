package ru.pelraro.ui.fragments.adapter;

import com.fly.app.mail.R;

import ru.pelraro.logic.content.FileType;
import ru.pelraro.filemanager.models.MimetypeFactory;

/**
 * How an attachment is drawn by its file type.
 */
public class AttachMimetypeFactory extends MimetypeFactory<FileType> {

    /** The type icon serves as icon and preview; the tiles keep their own backgrounds. */
    private static FileType of(int iconRes) {
        return new FileType(iconRes, iconRes, 0, 0);
    }

    @Override
    protected FileType getDocumentType() {
        return of(R.drawable.attach_type_document);
    }

    @Override
    protected FileType getAudioType() {
        return of(R.drawable.attach_type_audio);
    }

    @Override
    protected FileType getTextDocumentType() {
        return of(R.drawable.attach_type_text_document);
    }

    @Override
    protected FileType getDefaultType() {
        return of(R.drawable.attach_type_default);
    }

    @Override
    protected FileType getApkType() {
        return of(R.drawable.attach_type_apk);
    }

    @Override
    protected FileType getSpreadsheetType() {
        return of(R.drawable.attach_type_spreadsheet);
    }

    @Override
    protected FileType getEbookType() {
        return of(R.drawable.attach_type_ebook);
    }

    @Override
    protected FileType getImageType() {
        return of(R.drawable.attach_type_image);
    }

    @Override
    protected FileType getPdfType() {
        return of(R.drawable.attach_type_pdf);
    }

    @Override
    protected FileType getFolderType() {
        return of(R.drawable.attach_type_folder);
    }

    @Override
    protected FileType getArchiveType() {
        return of(R.drawable.attach_type_archive);
    }

    @Override
    protected FileType getWebType() {
        return of(R.drawable.attach_type_web);
    }

    @Override
    protected FileType getTextType() {
        return of(R.drawable.attach_type_text);
    }

    @Override
    protected FileType getVideoType() {
        return of(R.drawable.attach_type_video);
    }

    @Override
    protected FileType getPresentationType() {
        return of(R.drawable.attach_type_presentation);
    }
}
