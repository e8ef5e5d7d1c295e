/*
 * Wraps one shared static CascadeLogHandler with per-instance tag strings built from a LogConfig
 * annotation, a category and an optional identity. The getLog factories compute the tag once. Each
 * level method forwards to the shared handler, either with that stored tag or with a
 * caller-supplied tag rebuilt using the same category and identity. The static methods configure
 * that shared handler, so constraints, filtering mode, downstream handlers and commit affect every
 * Log instance at once.
 */
package ru.pelraro.util.log;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class Log {
	static final String DBG_TAG_DEFAULT = "MailApplication";
	/**
	 * A single handler for all instances, so setHandlers, setConstraintMode and addConstraint
	 * change the output of every logger, including ones created earlier.
	 */
	private static final CascadeLogHandler FIRST_LEVEL_HANDLER = new CascadeLogHandler();
	private final String mDefaultTag;
	private final String mCategory;
	private final String mIdentity;

	private Log(String defaultTag, String category, String identity){
		mDefaultTag = getTagString(defaultTag,category,identity);
		mCategory = category;
		mIdentity = identity;

	}
	/**
	 * Walks up from the runtime class through its superclasses, stopping before Object, and
	 * returns the first LogConfig found, so an annotation on a subclass wins over its parent's.
	 */
	@Nullable
	private static LogConfig findLogData(Object obj) {
		Class<?> clazz = obj.getClass();
		while (clazz != null && clazz != Object.class) {
			LogConfig logConfig = clazz.getAnnotation(LogConfig.class);
			if (logConfig != null) {
				return logConfig;
			}
			clazz = clazz.getSuperclass();
		}
		return null;
	}

	/**
	 * Unlike getLog(Object), only the given class itself is checked, not its superclasses, and no
	 * identity is appended.
	 */
	public static Log getLog(Class<?> clazz) {
		LogConfig logConfig = clazz.getAnnotation(LogConfig.class);
		String logTag = logConfig == null ? DBG_TAG_DEFAULT : logConfig.logTag();
		String logCategory = logConfig == null ? "" : logConfig.logCategory();
		return new Log(logTag, logCategory, null);
	}

	/**
	 * Returns null when the class cannot be loaded, carries no LogConfig, or keeps the default
	 * tag, so only explicitly chosen tags are returned.
	 */
	@Nullable
	public static String getLogName(String className) {
		try {
			Class<?> clazz = Class.forName(className);
			LogConfig anno = clazz.getAnnotation(LogConfig.class);
			if (anno == null)
				return null;

			final String tag = anno.logTag();
			if (DBG_TAG_DEFAULT.equals(tag))
				return null;

			return tag;
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	/**
	 * Example: tag "Net", category "io", identity "42" gives "[io] Net@42"; an empty category and
	 * a null identity give just "Net".
	 */
	private static String getTagString(String tag, String category, String identity){
		StringBuilder sb = new StringBuilder();
		if(!StringUtils.isEmpty(category)){
			sb.append("[");
			sb.append(category);
			sb.append("] ");
		}
		sb.append(tag);
		if(!StringUtils.isEmpty(identity)){
			sb.append("@");
			sb.append(identity);
		}
		return sb.toString();
	}

	public void d(String message){
		FIRST_LEVEL_HANDLER.d(mDefaultTag, message);
	}

	public void e(String message){
		FIRST_LEVEL_HANDLER.e(mDefaultTag, message);
	}

	public void i(String message){
		FIRST_LEVEL_HANDLER.i(mDefaultTag, message);
	}

	public void v(String message){
		FIRST_LEVEL_HANDLER.v(mDefaultTag, message);
	}

	public void w(String message){
		FIRST_LEVEL_HANDLER.w(mDefaultTag, message);
	}

	public void d(String message, Throwable tr){
		FIRST_LEVEL_HANDLER.d(mDefaultTag, message, tr);
	}

	public void e(String message, Throwable tr){
		FIRST_LEVEL_HANDLER.e(mDefaultTag, message, tr);
	}

	public void i(String message, Throwable tr){
		FIRST_LEVEL_HANDLER.i(mDefaultTag, message, tr);
	}

	public void v(String message, Throwable tr){
		FIRST_LEVEL_HANDLER.v(mDefaultTag, message, tr);
	}

	public void w(String message, Throwable tr){
		FIRST_LEVEL_HANDLER.w(mDefaultTag, message, tr);
	}

	/**
	 * The overloads that take a tag replace only the tag part and keep this instance's category
	 * and identity, e.g. "[io] Other@42".
	 */
	public void d(String tag, String message){
		FIRST_LEVEL_HANDLER.d(getTagString(tag, mCategory, mIdentity), message);
	}

	public void e(String tag, String message){
		FIRST_LEVEL_HANDLER.e(getTagString(tag, mCategory, mIdentity), message);
	}

	public void i(String tag, String message){
		FIRST_LEVEL_HANDLER.i(getTagString(tag, mCategory, mIdentity), message);
	}

	public void v(String tag, String message){
		FIRST_LEVEL_HANDLER.v(getTagString(tag, mCategory, mIdentity), message);
	}

	public void w(String tag, String message){
		FIRST_LEVEL_HANDLER.w(getTagString(tag, mCategory, mIdentity), message);
	}

	public void d(String tag, String message, Throwable tr){
		FIRST_LEVEL_HANDLER.d(getTagString(tag, mCategory, mIdentity), message, tr);
	}

	public void e(String tag, String message, Throwable tr){
		FIRST_LEVEL_HANDLER.e(getTagString(tag, mCategory, mIdentity), message, tr);
	}

	public void i(String tag, String message, Throwable tr){
		FIRST_LEVEL_HANDLER.i(getTagString(tag, mCategory, mIdentity), message, tr);
	}

	public void v(String tag, String message, Throwable tr){
		FIRST_LEVEL_HANDLER.v(getTagString(tag, mCategory, mIdentity), message, tr);
	}

	public void w(String tag, String message, Throwable tr){
		FIRST_LEVEL_HANDLER.w(getTagString(tag, mCategory, mIdentity), message, tr);
	}

	/**
	 * With no category and no identity, the resulting tag string is the given tag unchanged.
	 */
	public static Log getLog(String tag){
		return new Log(tag, "", null);
	}

	/**
	 * Unlike getLogName(String), this returns the default tag itself when the annotation keeps it,
	 * and "OTHER" when the class has no annotation.
	 */
	public static String getLogName(Class<?> clazz) {
		LogConfig anno = clazz.getAnnotation(LogConfig.class);
		return anno != null ? anno.logTag() : "OTHER";
	}

	public static Log getLog(Object object) {
		LogConfig config = findLogData(object);
		String logTag = config == null ? DBG_TAG_DEFAULT : config.logTag();
		String category = config == null ? "" : config.logCategory();
		// The identity hash separates lines from different objects of the same class, e.g.
		// "MailApplication@12345".
		String identity = String.valueOf(System.identityHashCode(object));
		return new Log(logTag, category, identity);
	}

	public static void addConstraint(FilteringStrategy.Constraint constraint){
		FIRST_LEVEL_HANDLER.getFilteringStrategy().addConstraint(constraint);
	}

	public static void commit(){
		FIRST_LEVEL_HANDLER.commit();
	}

	/**
	 * The returned handler logs and commits the exception before handing it to the given handler.
	 */
	public static Thread.UncaughtExceptionHandler createUncaughtExceptionHandler(final Thread.UncaughtExceptionHandler existedHendler) {
		return new MailExceptionHandler(existedHendler);
	}

	public static void setConstraintMode(ConstraintsMode mode){
		FIRST_LEVEL_HANDLER.setFilterStrategy(mode.getStrategy());
	}

	public static void setHandlers(List<LogHandler> logHandlers){
		FIRST_LEVEL_HANDLER.setHandlers(logHandlers);
	}



	/**
	 * Each mode supplies the filtering strategy that setConstraintMode installs on the shared
	 * handler.
	 */
	public enum ConstraintsMode
	{
		NON_MODIFY
				{
					@Override
					FilteringStrategy<Event> getStrategy() {
						return FilteringStrategies.getNonModifyingFilteringStrategy();
					}
				},
		FILTER
				{
					@Override
					FilteringStrategy<Event> getStrategy() {
						return FilteringStrategies.getFilterSensitiveDataStrategy();
					}
				},
		FATAL
				{
					@Override
					FilteringStrategy<Event> getStrategy() {
						return FilteringStrategies.getFatalSensitiveDataStrategy();
					}
				};
		abstract FilteringStrategy<Event> getStrategy();
	}
}
