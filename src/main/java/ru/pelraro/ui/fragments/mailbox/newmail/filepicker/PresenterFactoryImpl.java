/*
 * Builds presenters for several mailbox screens from one Context. The constructor resolves the
 * file picker's dependencies once: the thumbnail source from the Locator, the shared
 * CommonDataManager and AsyncThumbnailLoader instances, and a new GalleryContentObservable.
 * createFilePickerPresenter passes all of these along with the caller's navigator, view and
 * helpers. The other methods build their presenters from their arguments; the tutorial presenter
 * also gets a TutorialManager from the data manager's application context.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker;

import android.content.Context;

import ru.pelraro.filemanager.loaders.AsyncThumbnailLoader;
import ru.pelraro.filemanager.loaders.AsyncThumbnailLoaderImpl;
import ru.pelraro.filemanager.thumbsource.ThumbnailSource;
import ru.pelraro.logic.cmd.Observable;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.auth.welcome.WelcomeLoginPresenter;
import ru.pelraro.ui.auth.welcome.WelcomeLoginPresenterImpl;
import ru.pelraro.ui.bonus.presenter.BonusListPresenter;
import ru.pelraro.ui.bonus.presenter.BonusListPresenterImpl;
import ru.pelraro.ui.fragments.mailbox.PresenterFactory;
import ru.pelraro.ui.fragments.mailbox.newmail.filepicker.navigator.Navigator;
import ru.pelraro.ui.fragments.tutorial.MailsTutorialPresenter;
import ru.pelraro.ui.fragments.tutorial.MailsTutorialPresenterImpl;
import ru.pelraro.ui.fragments.tutorial.QuickActionsTutorialProvider;
import ru.pelraro.ui.fragments.tutorial.TutorialManager;
import ru.pelraro.ui.fragments.tutorial.editmode.EditModeTutorialProvider;
import ru.pelraro.utils.Locator;

public class PresenterFactoryImpl implements PresenterFactory {

    private final ThumbnailSource thumbnailSource;
    private final CommonDataManager dataManager;
    private final Observable<ThumbnailsChangeObserver> changeObservable;
    private final AsyncThumbnailLoader thumbnailLoader;

    public PresenterFactoryImpl(Context context) {
        Locator locator = Locator.from(context);
        this.thumbnailSource = locator.locate(ThumbnailSource.class);
        this.dataManager = CommonDataManager.getInstance(context);
        // There is one observable per factory, shared by every file picker presenter made here.
        // Since it holds a single observer, the presenter that called onShow last is the one
        // notified.
        this.changeObservable = new GalleryContentObservable(context);
        this.thumbnailLoader = AsyncThumbnailLoaderImpl.getInstance(context);
    }

    @Override
    public MailsTutorialPresenter createMailsTutorialPresenter(MailsTutorialPresenter.View view, EditModeTutorialProvider editModeTutorialProvider, QuickActionsTutorialProvider quickActionsTutorialProvider) {
        return new MailsTutorialPresenterImpl(view, editModeTutorialProvider, quickActionsTutorialProvider, TutorialManager.fromContext(dataManager.getApplicationContext()));
    }

    @Override
    public BonusListPresenter createBonusListPresenter(BonusListPresenter.View view, Context context) {
        return new BonusListPresenterImpl(view, context);
    }

    @Override
    public FilePickerPresenter createFilePickerPresenter(Navigator navigator, FilePickerPresenter.View view, FilePickerPresenter.PermissionValidator permissionValidator, FilePickerPresenter.EditStateInfoProvider editStateInfoProvider) {
        return new FilePickerPresenterImpl(navigator, thumbnailSource, dataManager, changeObservable, thumbnailLoader, view, permissionValidator, editStateInfoProvider);
    }

    @Override
    public WelcomeLoginPresenter createWelcomeLoginPresenter(WelcomeLoginPresenter.View view, Context context) {
        return new WelcomeLoginPresenterImpl(view, context);
    }
}
