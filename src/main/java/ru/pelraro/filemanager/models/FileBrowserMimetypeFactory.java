/*
 * Concrete MimetypeFactory for the file browser: each category the base class resolves maps to a
 * FileType holding one drawable resource id. A new FileType is built on every call, so two results
 * for the same category are distinct objects even though they hold the same id.
 */
package ru.pelraro.filemanager.models;

import ru.velvatra.R;

public class FileBrowserMimetypeFactory extends MimetypeFactory<FileType> {

    @Override
    protected FileType getDocumentType() {
        return new FileType(R.drawable.h);
    }

    @Override
    protected FileType getAudioType() {
        return new FileType(R.drawable.n);
    }

    @Override
    protected FileType getTextDocumentType() {
        return new FileType(R.drawable.i);
    }

    @Override
    protected FileType getDefaultType() {
        // Returned by getFileType when none of its fourteen checks match.
        return new FileType(R.drawable.t);
    }

    @Override
    protected FileType getApkType() {
        return new FileType(R.drawable.j);
    }

    @Override
    protected FileType getSpreadsheetType() {
        return new FileType(R.drawable.u);
    }

    @Override
    protected FileType getEbookType() {
        return new FileType(R.drawable.k);
    }


    @Override
    protected FileType getImageType() {
        return new FileType(R.drawable.l);
    }

    @Override
    protected FileType getPdfType() {
        return new FileType(R.drawable.o);
    }

    @Override
    protected FileType getFolderType() {
        // Chosen only for names found in the base class's folder list; nothing here looks at the
        // file system.
        return new FileType(R.drawable.p);
    }

    @Override
    protected FileType getArchiveType() {
        return new FileType(R.drawable.q);
    }

    @Override
    protected FileType getWebType() {
        return new FileType(R.drawable.r);
    }

    @Override
    protected FileType getTextType() {
        return new FileType(R.drawable.s);
    }

    @Override
    protected FileType getVideoType() {
        return new FileType(R.drawable.m);
    }

    @Override
    protected FileType getPresentationType() {
        return new FileType(R.drawable.v);
    }
}
