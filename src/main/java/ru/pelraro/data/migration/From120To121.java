/*
 * Creates the push filter item, group and action tables, then moves push filter settings kept in
 * default SharedPreferences into them. migrateFilters inserts one group row per Type and every
 * social, service and folder item with state false. It then sets state true, by update, on each
 * item whose id is in an old preference set, so each item's insert must come before its enabling
 * update. Every old key is queued on one Editor and removed only by the final apply(), so the
 * preferences stay readable during the migration and are left untouched if it throws first.
 */
package ru.pelraro.data.migration;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.preference.PreferenceManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Transformer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.logic.content.AccountFoldersPushFiltersKeyStore;
import ru.pelraro.logic.pushfilters.PushFilter.Type;

public class From120To121 extends MigrationWithContext implements Migration {

	/**
	 * Turns the string ids from preference sets into Long values; an entry that is not a decimal
	 * long makes Long.parseLong throw NumberFormatException, which stops the migration.
	 */
	private static final Transformer<String, Long> stringToLong = new Transformer<String, Long>() {
		@Override
		public Long transform(String input) {
			return Long.parseLong(input);
		}
	};
	private final static String PUSH_FILTER_GROUP_TABLE_NAME = "push_filter_group";
	private final static String PUSH_FILTER_ITEM_TABLE_NAME = "push_filter_item";
	private final static String FILTER_ACTION_TABLE_NAME = "filter_action";

	/// Social and service items
	private final static String SOCIAL_NETWORKS_AND_SERVICES_ID_KEY = "push_social_networks_and_services_id";
	
	/// Social
	private final static String SOCIAL_FILTERING_KEY = "push_filtration_social_set";
	private final static String SOCIAL_FILTERING_RESERVED = "push_filtration_social_set_reserved";

	/// Coupons
	private final static String COUPON_FILTERING_KEY = "push_filtration_coupon_set";
	private final static String COUPON_FILTERING_RESERVED = "push_filtration_coupon_set_reserved";

	/**
	 * Field initializers run after the superclass constructor, so getContext() already returns the
	 * context passed in; every preference read and the editor use this one instance.
	 */
	private final SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());

	public From120To121(Context context) {
		super(context);
	}

	private static class RawFolder {
		public final String account;
		public final String folderName;
		public final Long folderId;

		public RawFolder(String account, String folderName, Long folderId) {
			this.account = account;
			this.folderName = folderName;
			this.folderId = folderId;
		}
	}

	/**
	 * Adds one push_filter_item row under the UNIQUE (account, title, id, item_type) constraint
	 * from migrate; insert rather than insertOrThrow is used, and its return value is ignored.
	 */
	private void insertFilterItem(SQLiteDatabase db, String account, String title, Long id, boolean state, Type type) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("account", account);
		values.put("id", id);
		values.put("state", state);
		values.put("item_type", type.toString());
		db.insert(PUSH_FILTER_ITEM_TABLE_NAME, null, values);
	}

	/**
	 * Every folder starts disabled until enableFolderItem finds its id in the account's preference
	 * set.
	 */
	private void insertFolderItems(SQLiteDatabase db, List<RawFolder> folderData) {
		for (RawFolder folder : folderData) {
			boolean defaultState = false;
			insertFilterItem(db, folder.account, folder.folderName, folder.folderId, defaultState, Type.FOLDER);
		}
	}

	private void insertFilterGroup(SQLiteDatabase db, Type type, boolean state) {
		ContentValues values = new ContentValues();
		values.put("item_type", type.toString());
		values.put("state", state);
		db.insert(PUSH_FILTER_GROUP_TABLE_NAME, null, values);
	}

	/**
	 * Writes one push_filter_group row per Type constant, so UNIQUE (item_type) is not hit on a
	 * fresh table; a type with no stored flag is saved as disabled.
	 */
	private void insertFilterGroups(SQLiteDatabase db) {
		for (Type type : Type.values()) {
			boolean state = isGroupEnabled(type);
			insertFilterGroup(db, type, state);
		}
	}

	/**
	 * Social and service items get a null account, which is why enableTypedItem matches them by id
	 * and type only.
	 */
	private void insertSocialAndServiceItems(SQLiteDatabase db) {
		Map<String, String> socialItems = loadSocialNetworkIds("social");
		for (Map.Entry<String, String> item : socialItems.entrySet()) {
			// 'false' is default state
			insertFilterItem(db, null, item.getKey(), Long.parseLong(item.getValue()), false, Type.SOCIAL);
		}
		Map<String, String> serviceItems = loadSocialNetworkIds("service");
		for (Map.Entry<String, String> item : serviceItems.entrySet()) {
			insertFilterItem(db, null, item.getKey(), Long.parseLong(item.getValue()), false, Type.SERVICE);
		}
	}

	/**
	 * Parses the stored JSON object and returns the name-to-id pairs of the array under itemName,
	 * each entry needing a string name and an integer id. For {"social":[{"name":"A","id":7}]} and
	 * itemName "social" the result is {A=7}. The TreeMap orders items by name and keeps the last
	 * id for a repeated name. A missing preference gives an empty map; a JSONException, such as a
	 * missing array, ends parsing and returns the pairs read before it.
	 */
	private Map<String, String> loadSocialNetworkIds(String itemName) {
		Map<String, String> ids = new TreeMap<String, String>();
		try {
			String socialAndServicesIdsJsonString = getDefaultPreferences().getString(SOCIAL_NETWORKS_AND_SERVICES_ID_KEY, null);
			if (socialAndServicesIdsJsonString == null) {
				return ids;
			}
			JSONObject rootJsonObject = new JSONObject(socialAndServicesIdsJsonString);
			JSONArray subsetJSONArray = rootJsonObject.getJSONArray(itemName);
			for (int i = 0; i < subsetJSONArray.length(); i++) {
				JSONObject item = (JSONObject) subsetJSONArray.get(i);
				ids.put(item.getString("name"), String.valueOf(item.getInt("id")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ids;
	}

	/**
	 * Reads every folder except five fixed ids, in the table's index order, which sets the order
	 * of the folder item inserts.
	 */
	private List<RawFolder> readRawFolders(SQLiteDatabase db) {
		List<RawFolder> folderData = new ArrayList<>();
		String sl = "SELECT `account`, `_id`, `name` FROM `folder` WHERE (`_id` <> 500001 AND `_id` <> 500000 AND `_id` <> 950 AND `_id` <> 500002 AND `_id` <> 500009 ) ORDER BY `index` ";
		Cursor c = db.rawQuery(sl, new String[]{});
		while (c.moveToNext()) {
			String account = c.getString(0);
			Long folderId = c.getLong(1);
			String folderName = c.getString(2);
			folderData.add(new RawFolder(account, folderName, folderId));
		}
		c.close();
		return folderData;
	}

	/**
	 * Reads the account's enabled folder ids from the key AccountFoldersPushFiltersKeyStore gives
	 * for it; an absent key yields an empty collection.
	 */
	private Collection<Long> loadFolderFilterIds(String account) {
		AccountFoldersPushFiltersKeyStore accountFoldersPushFiltersKeyStore = new AccountFoldersPushFiltersKeyStore(account);
		return CollectionUtils.collect(getDefaultPreferences().getStringSet(accountFoldersPushFiltersKeyStore.getFolderIdsKey(), Collections.<String>emptySet()), stringToLong);
	}

	/**
	 * The literal FOLDER must equal Type.FOLDER.toString(), the value insertFolderItems stored, or
	 * no row matches; the account condition keeps equal folder ids of different accounts apart.
	 */
	private void enableFolderItem(SQLiteDatabase db, Long folderId, String account) {
		ContentValues values = new ContentValues();
		values.put("state", true);
		String whereClause = "`id` = ? AND `item_type` = ? AND `account` = ?";
		String whereClauseArgs[] = new String[]{folderId.toString(), "FOLDER", account};
		db.update(PUSH_FILTER_ITEM_TABLE_NAME, values, whereClause, whereClauseArgs);
	}

	/**
	 * With no account condition this sets state true on every item of the type with that id, which
	 * covers the null-account social and service rows.
	 */
	private void enableTypedItem(SQLiteDatabase db, Long itemId, Type type) {
		ContentValues values = new ContentValues();
		values.put("state", true);
		// update item of the given type
		String whereClause = "`id` = ? AND `item_type` = ?";
		String whereClauseArgs[] = new String[]{itemId.toString(), type.toString()};
		db.update(PUSH_FILTER_ITEM_TABLE_NAME, values, whereClause, whereClauseArgs);
	}

	private void migrateFilters(SQLiteDatabase db) {
		Editor preferencesEditor = getDefaultPreferences().edit();
		insertFilterGroups(db);
		insertSocialAndServiceItems(db);
		preferencesEditor.remove(SOCIAL_NETWORKS_AND_SERVICES_ID_KEY);

		// Social
		Collection<Long> socialFilters = loadSocialFilterIds();
		for (Long socialItemId : socialFilters) {
			enableTypedItem(db, socialItemId, Type.SOCIAL);
		}
		preferencesEditor.remove(SOCIAL_FILTERING_KEY);
		preferencesEditor.remove(SOCIAL_FILTERING_RESERVED);

		// Coupons
		Collection<Long> couponFilters = loadCouponFilterIds();
		for (Long couponItemId : couponFilters) {
			enableTypedItem(db, couponItemId, Type.SERVICE);
		}
		preferencesEditor.remove(COUPON_FILTERING_KEY);
		preferencesEditor.remove(COUPON_FILTERING_RESERVED);

		// Folders
		List<RawFolder> folderData = readRawFolders(db);
		// Distinct accounts taken from the folder rows; an account with no such rows keeps its
		// folder preference keys, because removeAccountKeys runs only for accounts found here.
		Set<String> accounts = new HashSet<>(CollectionUtils.collect(folderData, new Transformer<RawFolder, String>() {
			@Override
			public String transform(RawFolder source) {
				return source.account;
			}
		}));

		insertFolderItems(db, folderData);
		for (String account : accounts) {
			// Runs after insertFolderItems so the rows exist; an id with no matching folder row
			// updates nothing.
			for (Long folderId : loadFolderFilterIds(account)) {
				enableFolderItem(db, folderId, account);
			}
			removeAccountKeys(account, preferencesEditor);
		}
		// Commits every queued key removal at once and asynchronously, only after all inserts and
		// updates above have run.
		preferencesEditor.apply();
	}

	/**
	 * Queues removal of the account's four folder filter keys (ids, reserved ids, states, reserved
	 * states) on the shared editor.
	 */
	private void removeAccountKeys(String account, Editor editot) {
		AccountFoldersPushFiltersKeyStore keyStore = new AccountFoldersPushFiltersKeyStore(account);
		editot.remove(keyStore.getFolderIdsKey());
		editot.remove(keyStore.getReservedFolderIdsKey());
		editot.remove(keyStore.getFolderStatesKey());
		editot.remove(keyStore.getReservedFolderStatesKey());
	}

	/**
	 * Creates the three tables if absent, then fills them through migrateFilters; filter_action is
	 * created empty and is not written here.
	 */
	@Override
	public void migrate(SQLiteDatabase db) throws SQLException {
		String createPushFiltersGroupsTableSql = "CREATE TABLE IF NOT EXISTS `" + PUSH_FILTER_ITEM_TABLE_NAME + "` " +
				"(" +
				"`_id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
				"`account` VARCHAR , " +
				"`title` VARCHAR , " +
				"`id` BIGINT , " +
				"`state` SMALLINT , " +
				"`item_type` VARCHAR , " +
				"UNIQUE (`account`,`title`,`id`,`item_type`) " +
				") ";
		db.execSQL(createPushFiltersGroupsTableSql);

		String createPushFiltersTableSql = "CREATE TABLE IF NOT EXISTS `" + PUSH_FILTER_GROUP_TABLE_NAME + "` " +
				"(" +
				"`_id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
				"`item_type` VARCHAR , " +
				"`state` SMALLINT , " +
				" UNIQUE (`item_type`)" +
				") ";
		db.execSQL(createPushFiltersTableSql);

		String filterAction = "CREATE TABLE IF NOT EXISTS `" + FILTER_ACTION_TABLE_NAME + "` " +
				"(" +
				"`_id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
				"`item_id` BIGINT , " +
				"`previous_state` SMALLINT , " +
				"`action_type` VARCHAR , " +
				"UNIQUE (`_id`) " +
				") ";
		db.execSQL(filterAction);
		migrateFilters(db);
	}

	private Collection<Long> loadCouponFilterIds() {
		return CollectionUtils.collect(getDefaultPreferences().getStringSet(COUPON_FILTERING_KEY, Collections.<String>emptySet()), stringToLong);
	}

	private Collection<Long> loadSocialFilterIds() {
		return CollectionUtils.collect(getDefaultPreferences().getStringSet(SOCIAL_FILTERING_KEY, Collections.<String>emptySet()), stringToLong);
	}

	private boolean isGroupEnabled(Type type) {
		return getDefaultPreferences().getBoolean(type.getKey(), false);
	}

	private SharedPreferences getDefaultPreferences() {
		return defaultPreferences;
	}
}
