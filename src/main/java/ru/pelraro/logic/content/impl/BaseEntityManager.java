/*
 * The base for entity managers that hold a shared data manager, together with an abstract loader
 * hierarchy built on the action builder. The loaders differ by result type. Async loaders return
 * Void and report finished load commands through onLoadCommandFinished. Refresh loaders add a
 * database-response hook that does nothing by default. Cache loaders return an ObservableFuture of
 * a list.
 */
package ru.pelraro.logic.content.impl;

import java.util.List;

import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.EntityManager;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "BaseEntityManager")
public abstract class BaseEntityManager<T extends MailListItem<?>, ID> implements EntityManager<T, ID> {
	private static final Log LOG = Log.getLog(BaseEntityManager.class);

	private final CommonDataManager dataManager;


	BaseEntityManager(CommonDataManager dataManager) {
		this.dataManager = dataManager;
	}

	CommonDataManager getDataManager() {
		return dataManager;
	}

	public abstract static class BaseLoader<ID, R, T extends BaseLoader<ID, R, ?>> extends ActionBuilderImpl<T> implements BaseEntityLoader<R, T> {

		protected BaseLoader() {
			super(null, null);
		}
	}

	abstract static class AsyncLoader<ID, T, B extends AsyncLoader<ID, T, ?>> extends BaseLoader<ID, Void, B> {
		abstract void onLoadCommandFinished(LoadMailsParams<ID> params, Command<?, ?> commandToExecute);
	}

	/**
	 * The onDatabaseResponse hook below is empty; a subclass overrides it to react to the
	 * successful database results that RefreshLoaderCommandCallback passes on.
	 */
	abstract static class RefreshLoader<ID, T> extends AsyncLoader<ID, T, RefreshLoader<ID, T>> implements EntityLoader<Void, RefreshLoader<ID, T>> {

		<V> void onDatabaseResponse(LoadMailsParams<ID> params, V loadMoreMailsCommandResult) {
		}
	}

	abstract static class GetMoreLoader<ID, T> extends AsyncLoader<ID, T, GetMoreLoader<ID, T>> {}

	abstract static class FromCacheLoader<ID, R, T extends FromCacheLoader<ID, R, ?>> extends BaseLoader<ID, ObservableFuture<List<R>>, T> {}

}
