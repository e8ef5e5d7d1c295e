/*
 * Keeps one image loader per account name, created on first request and kept in a map, plus a
 * default loader for the attachments directory and a stickers loader, both built once in the
 * constructor. Every Glide-based loader gets the located disk cache wrapper, memory cache info and
 * the one shared UpdatedImagesInfo instance, and creating one registers a disk cache directory
 * under its account name, sized from configuration. Avatar loaders are bound to an account
 * resolved from an email: a matching device account that is authorized and valid, otherwise the
 * last sync token.
 */
package ru.pelraro.imageloader;

import android.accounts.Account;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.fly.app.mail.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import ru.pelraro.MailApplication;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.imageloader.cache.GlideDiskLruCacheWrapper;
import ru.pelraro.imageloader.cache.MemoryCacheInfoImpl;
import ru.pelraro.imageloader.downloader.ImageDownloaderFactoryImpl;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "ImageLoaderRepositoryImpl")
public class ImageLoaderRepositoryImpl implements ImageLoaderRepository {

    public static final Log log = Log.getLog(ImageLoaderRepositoryImpl.class);

    /**
     * Account name to loader, filled by getLoader and shrunk only by removeLoader; every method
     * that touches it is synchronized, so the repository's monitor guards it.
     */
    private final Map<String, ImageLoader> loaders;
    private final Context context;
    private final AccountManagerWrapper accountManagerWrapper;
    private final ImageLoader defaultLoader;
    private final StickersImageLoader stickersLoader;
    /**
     * This one instance is passed to every GlideImageLoader the repository creates, the default
     * loader included, so all of them share it.
     */
    private UpdatedImagesInfo updatedImagesInfo = new UpdatedImagesInfo();
    /**
     * Looked up on the first call to resolveAccountName and reused afterwards.
     */
    private CommonDataManager commonDataManager;

    public ImageLoaderRepositoryImpl(Context applicationContext) {
        log.d("Repo created");
        loaders = new HashMap<>();
        context = applicationContext;
        accountManagerWrapper = MailApplication.from(context).getAccountManagerWrapper();
        // Field initializers run before this body, so updatedImagesInfo already exists when the
        // default loader is built.
        defaultLoader = createDefaultLoader();
        stickersLoader = createStickersLoader();
    }

    private ImageLoader createLoaderForAccount(@NonNull String account) {
        // Each account gets its own directory from DirectoryRepository, which becomes that
        // loader's disk cache location.
        File directory = DirectoryRepository.from(context).getDirectory(account);
        return createGlideLoader(account, directory);
    }

    private ImageLoader createGlideLoader(@Nullable String account, File directory) {
        ImageLoader imageLoader = new GlideImageLoader(context,
                Locator.from(context).locate(GlideDiskLruCacheWrapper.class),
                new ImageDownloaderFactoryImpl(),
                new MemoryCacheInfoImpl(
                        Locator.from(context).locate(MemoryCache.class)
                ),
                context.getResources().getDimensionPixelSize(R.dimen.default_avatar_size),
                context.getResources().getDimensionPixelSize(R.dimen.contact_card_loading_avatar_size),
                R.drawable.avatar_placeholder, R.drawable.avatar,
                Locator.locate(this.context, AvatarUrlCreator.class),
                account, updatedImagesInfo);
        // Each loader created here registers its directory with the shared disk cache wrapper; for
        // the default loader the account is null, so it is registered under a null name.
        registerDiskCache(account, directory);
        return imageLoader;
    }

    private ImageLoader createDefaultLoader() {
        return createGlideLoader(null, DirectoryRepository.from(context).getAttachmentsDirectory());
    }

    /**
     * Returns the given name only when a device account has exactly that name and that account is
     * neither unauthorized nor invalid; in every other case, including no accounts at all, it
     * returns the last sync token from CommonDataManager.
     */
    private String resolveAccountName(String accountName) {
        if (commonDataManager == null) {
            commonDataManager = CommonDataManager.getInstance(context);
        }
        for (Account account : accountManagerWrapper.getAccounts()) {
            if (account.name.equals(accountName)) {
                if (!MailboxProfile.isUnauthorized(accountName, accountManagerWrapper) && !Authenticator.isAccountInvalid(accountManagerWrapper, account)) {
                    return account.name;
                }
            }
        }
        return commonDataManager.getLastSyncToken();
    }

    private void registerDiskCache(String accountName, File cacheDir) {
        // The configured image cache size is multiplied by 1024 before registration, so a
        // configured value of 50 gives 51200.
        Locator.from(context).locate(GlideDiskLruCacheWrapper.class).registerCache(accountName, cacheDir, ConfigurationRepository.from(context).getConfiguration().getImageCacheSize() * 1024);
    }

    @Override
    public synchronized void clearCache() {
        GlideDiskLruCacheWrapper diskLruCacheWrapper = Locator.from(context).locate(GlideDiskLruCacheWrapper.class);
        // Clears the per-account cache for each stored profile login first, then calls the
        // wrapper's general clear.
        for (MailboxProfile profile : CommonDataManager.getInstance(context).listProfiles()) {
            diskLruCacheWrapper.clearAccountCache(profile.getLogin());
        }
        diskLruCacheWrapper.clear();
    }

    @Override
    public synchronized void clearMemory2() {
        Glide.get(context).clearMemory();
    }

    @Override
    public synchronized ImageLoader getLoader(@NonNull String account) {
        ImageLoader result = loaders.get(account);
        if (result == null) {
            result = createLoaderForAccount(account);
            loaders.put(account, result);
        }

        return result;
    }

    @Override
    public synchronized void cancelAllRequests() {
        // Cancels the default loader and every mapped account loader; the stickers loader is not
        // part of this loop.
        defaultLoader.cancelRequests();
        for (ImageLoader imageLoader : loaders.values()) {
            imageLoader.cancelRequests();
        }
    }

    private StickersImageLoader createStickersLoader() {
        return new StickersImageLoader(context, new ImageDownloaderFactoryImpl());
    }

    @Override
    public ImageLoader getDefaultLoader() {
        return defaultLoader;
    }

    @Override
    public synchronized ImageLoader removeLoader(String account) {
        // Returns the removed loader, or null when none was mapped; its requests are not cancelled
        // here.
        return loaders.remove(account);
    }

    @Override
    public synchronized long getMemoryCacheSize() {
        // Reads the current size from the Glide MemoryCache found through Locator.
        return Locator.from(context).locate(MemoryCache.class).getCurrentSize();
    }

    @Override
    public SafeAvatarLoader createAvatarLoader(String email) {
        // The email goes through resolveAccountName, so the avatar loader uses that account's
        // loader when it is valid, or else the loader for the last sync token.
        return new AvatarLoader(email, getLoader(resolveAccountName(email)));
    }

    @Override
    public StickersImageLoader getStickersLoader() {
        return stickersLoader;
    }
}
