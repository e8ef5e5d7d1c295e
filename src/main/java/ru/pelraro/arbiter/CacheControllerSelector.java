/*
 * Keeps one lazily created instance per cache controller class. getController looks the class up
 * in the map and, on a miss, creates an instance reflectively and stores it. getCachedController
 * only looks the class up and never creates one.
 */
package ru.pelraro.arbiter;

import java.util.Hashtable;
import java.util.Map;

import ru.pelraro.mailbox.cmd.CacheController;

public class CacheControllerSelector {

    private final Map<Class<? extends CacheController>, CacheController> controllers = new Hashtable<>();

    /**
     * The reflective checked exceptions are wrapped in RuntimeException, so a class without an
     * accessible no-argument constructor fails at its first getController call.
     */
    private CacheController createController(final Class<? extends CacheController> aClass) {
		try {
			return aClass.newInstance();
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Метод возвращает экземпляр кеш контроллера указанного типа
	 *
	 * @param aClazz класс контроллера
	 * @param <T>    тип контроллера
	 * @return экземпляр требуемого контроллера
	 */
	@SuppressWarnings("unchecked")
	public <T extends CacheController> T getController(final Class<T> aClazz) {
		CacheController controller = controllers.get(aClazz);
		if (controller == null) {
			controller = createController(aClazz);
			controllers.put(aClazz, controller);
		}
		return (T) controller;
	}


	@SuppressWarnings("unchecked")
	public <T extends CacheController> T getCachedController(final Class<T> cacheControllerClass) {
		// Returns null until getController has created an instance of this class.
		return (T) controllers.get(cacheControllerClass);
	}
}
