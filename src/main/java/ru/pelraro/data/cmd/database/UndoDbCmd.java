/*
 * Replays the undo snapshots held in an UndoHolder, iterating in non-inverse order. For each
 * TableUndoInfo it looks up the entity's DAO and id column. Delete entries remove the row whose id
 * equals the snapshot value. Other entries are written back by updating on the id, then inserting
 * when no row changed, with an insert-or-replace fallback that first evicts a cached duplicate
 * matched on unique-combo columns. When the id column is among the snapshot columns, the cached
 * entity is refreshed afterwards, and the result is the sum of written and deleted row counts.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import ru.pelraro.data.dao.UpdatableObjectsDao;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "UndoDbCmd")
public class UndoDbCmd<T, ID> extends DatabaseCommandBase<UndoHolder, T, ID> {

	private final static Log log = Log.getLog(UndoDbCmd.class);

	/**
	 * An insert-or-replace can delete a different row that clashes on the unique-combo columns,
	 * which would leave that row's cached object stale. This method selects that row's key using
	 * the snapshot values of those columns and removes it from the object cache. Every
	 * unique-combo column must appear among the snapshot columns, or indexOfColumn returns -1 and
	 * the array access throws; a failed query is only logged.
	 */
	private void removeDuplicate(TableUndoInfo<?> info, String[] values, String primaryKey) {
		BaseDaoImpl<?, ?> dao = (BaseDaoImpl<?, ?>) getDao2(info.getEntityClass());
		if (dao instanceof UpdatableObjectsDao) {
			ObjectCache objectCache = dao.getObjectCache();
			if (objectCache != null) {
				FieldType[] fieldTypes = dao.getTableInfo().getFieldTypes();
				HashMap<String, String> predicates = new HashMap<>();
				for (FieldType fieldType : fieldTypes) {
					if (fieldType.isUniqueCombo()) {
						predicates.put(fieldType.getColumnName(), values[info.indexOfColumn(fieldType.getColumnName())]);
					}
				}
				if (!predicates.isEmpty()) {
					String sql = info.buildSelectSql(primaryKey, predicates);
					try {
						GenericRawResults<String[]> results = dao.queryRaw(sql);
						String[] firstResult = results.getFirstResult();
						if (firstResult != null) {
							String foundPrimaryKey = firstResult[0];
							// The key comes back as text and is converted to the id field's Java
							// type, so it matches how the object cache keys the entity.
							objectCache.remove(info.getEntityClass(), dao.getTableInfo().getIdField().convertStringToJavaField(foundPrimaryKey, 0));
						}
					} catch (SQLException e) {
						log.e("Failed to get duplicate entry", e);
					}
				}
			}
		}
	}

	/**
	 * The update runs only when the key column is present. If it changes 0 rows, or was skipped, a
	 * plain insert follows; if that insert throws, the duplicate is evicted and insert-or-replace
	 * runs, and a second failure propagates. The returned count comes from the last statement
	 * executed.
	 */
	private int updateOrInsert(Dao<?, ?> dao, TableUndoInfo<?> info, String[] values, int primaryKeyIndex, String primaryKeyColumn) throws SQLException {
		int affected = 0;
		if (primaryKeyIndex >= 0) {
			String sql = info.getUpdateSql(primaryKeyColumn);
			String[] orderedValues = moveColumnToEnd(values, primaryKeyIndex);
			affected = dao.executeRaw(sql, orderedValues);
			log.d("updated " + affected + " " + sql);
			log.d("values " + Arrays.toString(orderedValues));
		}

		if (affected == 0) {
			String sql = info.getInsertSql();
			try {
				affected = dao.executeRaw(sql, values);
			} catch (SQLException e) {
				removeDuplicate(info, values, primaryKeyColumn);
				affected = dao.executeRaw(info.getInsertOrReplaceSql(), values);
			}
			log.d("inserted "+affected+" "+sql);
			log.d("values "+ Arrays.toString(values));
		}
		return affected;
	}

	// the primary key value goes last to match the where clause of the update statement
	private String[] moveColumnToEnd(String[] values, int toDeleteIndex) {
		String[] orderedValues = new String[values.length];
		int currentIndex = 0;
		for (int i = 0; i < values.length; i++) {
			if (i != toDeleteIndex) {
				orderedValues[currentIndex] = values[i];
				currentIndex++;
			}
		}
		orderedValues[values.length - 1] = values[toDeleteIndex];
		return orderedValues;
	}

	/**
	 * The snapshot's key value, held as a string, is passed to refresh only for an
	 * UpdatableObjectsDao that has an object cache.
	 */
	private void refreshEntity(Dao<?, ?> dao, String[] values, int primaryKeyIndex) throws SQLException {
		if (dao instanceof UpdatableObjectsDao) {
			ObjectCache objectCache = dao.getObjectCache();
			if (objectCache != null) {
				List<Object> primaryKeys = new ArrayList<>();
				primaryKeys.add(values[primaryKeyIndex]);
				((UpdatableObjectsDao) dao).refresh(primaryKeys);
			}
		}
	}

	@Override
	public AsyncDbHandler.CommonResponse<T, ID> execute3(Dao<T, ID> dao) throws SQLException {
		UndoHolder holder = getParams();
		// Passing false asks for non-inverse order; the iterator is closed in the finally block
		// even when a statement throws.
		UndoHolder.CloseableIterator<TableUndoInfo<?>> iterator = holder.openIterator(false);
		int updated = 0;
		int deleted = 0;
		try {
			while(iterator.hasNext()) {
				TableUndoInfo<?> tableUndoInfo = iterator.next();
				Dao<?, ?> infoDao = getDao2(tableUndoInfo.getEntityClass());
				// The id column comes from the DAO's table metadata, not from the snapshot, and
				// the cast requires the DAO to be a BaseDaoImpl.
				String primaryKeyColumn = ((BaseDaoImpl<?, ?>) infoDao).getTableInfo().getIdField().getColumnName();
				int primaryIndex = tableUndoInfo.indexOfColumn(primaryKeyColumn);
				if (tableUndoInfo.isDelete()) {
					// A delete snapshot without the id column does nothing and adds nothing to the
					// count.
					if (primaryIndex >= 0) {
						DeleteBuilder<?, ?> deleteBuilder = infoDao.deleteBuilder();
						deleteBuilder.where().eq(primaryKeyColumn, tableUndoInfo.getPrimaryKeys()[primaryIndex]);
						deleted += deleteBuilder.delete();
					}
				} else {
					// When primaryIndex is -1, updateOrInsert skips the update and goes straight
					// to the insert.
					updated += updateOrInsert(infoDao, tableUndoInfo, tableUndoInfo.getPrimaryKeys(), primaryIndex, primaryKeyColumn);
				}
				// Runs for both delete and write entries, whenever the id column was found.
				if (primaryIndex >= 0) {
					refreshEntity(infoDao, tableUndoInfo.getPrimaryKeys(), primaryIndex);
				}
			}
		} finally {
			iterator.close();
		}
		return new AsyncDbHandler.CommonResponse<>(updated + deleted);
	}

	public UndoDbCmd(Context context, Class<T> mainClass, UndoHolder params) {
		super(context, mainClass, params);
	}

	@NonNull
	@Override
	protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
		return selector.getExecutor("DATABASE");
	}
}
