package ru.pelraro.ui.fragments.adapter;

import com.fly.app.mail.R;

import ru.pelraro.filemanager.models.FileType;
import ru.pelraro.filemanager.models.MimetypeFactory;

/**
 * The icon of an attachment by its file type.
 */
public class AttachMimetypeFactory extends MimetypeFactory<FileType> {

    @Override
    protected FileType getDocumentType() {
        return new FileType(R.drawable.attach_type_document);
    }

    @Override
    protected FileType getAudioType() {
        return new FileType(R.drawable.attach_type_audio);
    }

    @Override
    protected FileType getTextDocumentType() {
        return new FileType(R.drawable.attach_type_text_document);
    }

    @Override
    protected FileType getDefaultType() {
        return new FileType(R.drawable.attach_type_default);
    }

    @Override
    protected FileType getApkType() {
        return new FileType(R.drawable.attach_type_apk);
    }

    @Override
    protected FileType getSpreadsheetType() {
        return new FileType(R.drawable.attach_type_spreadsheet);
    }

    @Override
    protected FileType getEbookType() {
        return new FileType(R.drawable.attach_type_ebook);
    }

    @Override
    protected FileType getImageType() {
        return new FileType(R.drawable.attach_type_image);
    }

    @Override
    protected FileType getPdfType() {
        return new FileType(R.drawable.attach_type_pdf);
    }

    @Override
    protected FileType getFolderType() {
        return new FileType(R.drawable.attach_type_folder);
    }

    @Override
    protected FileType getArchiveType() {
        return new FileType(R.drawable.attach_type_archive);
    }

    @Override
    protected FileType getWebType() {
        return new FileType(R.drawable.attach_type_web);
    }

    @Override
    protected FileType getTextType() {
        return new FileType(R.drawable.attach_type_text);
    }

    @Override
    protected FileType getVideoType() {
        return new FileType(R.drawable.attach_type_video);
    }

    @Override
    protected FileType getPresentationType() {
        return new FileType(R.drawable.attach_type_presentation);
    }
}
