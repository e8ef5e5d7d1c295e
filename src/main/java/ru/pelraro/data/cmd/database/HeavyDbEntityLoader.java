/*
 * Reads one entity whose large text columns may be too big to fetch in a single query. load first
 * asks the database for the byte length of every heavy column in the row matched by the Where and
 * keeps those lengths in columnLengths. If their sum stays small, the entity is read with all
 * columns in one ORM query. Otherwise only the light columns are read through the ORM, and each
 * heavy column is fetched as several byte substrings that are joined, decoded and handed to its
 * HeavyColumn to set on the entity. Raw SQL and ORM queries share the same Where, so both address
 * the same row.
 */
package ru.pelraro.data.cmd.database;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Transformer;

public class HeavyDbEntityLoader<Entity, Id> {
    /**
     * Target byte size of a single substring query; queryCount divides a column's length plus the
     * overhead by this value.
     */
    private static final int QUERY_CHUNK_SIZE = 2 * 1024 * 1024;
    // added to the content length before it is split into queries
    private static final int COLUMN_LENGTHS_QUERY_OVERHEAD = 3 * 1024;

    /**
     * Describes one large column: its SQL name, and how to store its separately read text back
     * into an entity.
     */
    public interface HeavyColumn<T> {
        String getColumnName();

        void setToContent(T entity, String json);
    }

    private final Dao<Entity, Id> dao;
    private final String tableName;
    private final List<? extends HeavyColumn<Entity>> heavyColumns;
    private final List<String> lightColumnNames;
    private final Where<Entity, Id> where;
    /**
     * Byte lengths keyed by heavy column name, filled by loadColumnLengths during load and read by
     * totalContentLength and readColumnContent; a later load overwrites the same keys.
     */
    private Map<String, Integer> columnLengths = new HashMap<>();

    public HeavyDbEntityLoader(
            Dao<Entity, Id> dao,
            String tableName,
            List<? extends HeavyColumn<Entity>> heavyColumns,
            List<String> lightColumnNames,
            Where<Entity, Id> where) {
        this.dao = dao;
        this.tableName = tableName;
        this.heavyColumns = heavyColumns;
        this.lightColumnNames = lightColumnNames;
        this.where = where;
    }

    private void loadColumnLengths(String... columnNames) throws SQLException {
        if (columnNames.length > 0) {
            // Casting to blob makes SQLite's length() count bytes instead of characters, and bytes
            // are what readColumnContent sizes its buffer by.
            String query = "SELECT " + TextUtils.join(",", blobLengthExpressions(columnNames)) + " " + fromClause();
            // Only the first matched row is measured, which matches the queryForFirst calls used
            // by the ORM queries.
            String[] res = dao.queryRaw(query).getFirstResult();
            // With no matching row the map stays unchanged, so on a first load the total is 0 and
            // the single-query path is taken.
            if (res != null) {
                for (int column = 0; column < columnNames.length; ++column) {
                    String columnName = columnNames[column];
                    columnLengths.put(columnName, parseLength(res[column]));
                }
            }
        }
    }

    private List<String> allColumnNames() {
        List<String> allColumns = new ArrayList<>();
        allColumns.addAll(lightColumnNames);
        allColumns.addAll(CollectionUtils.collect(heavyColumns, new Transformer<HeavyColumn<Entity>, String>() {
            @Override
            public String transform(HeavyColumn<Entity> input) {
                return input.getColumnName();
            }
        }));
        return allColumns;
    }

    private int[] splitIntoChunks(int length, int chunks) {
        int[] chunkLengths = new int[chunks];
        for (int i = 0; i < chunks; ++i) {
            // Example: length 10 in 3 chunks gives 3, 3, 3 here, and the next loop raises the
            // first 10 % 3 = 1 chunk to 4, so the chunks always sum to the length.
            chunkLengths[i] = length / chunks;
        }
        for (int i = 0; i < length % chunks; ++i) {
            chunkLengths[i] += 1;
        }
        return chunkLengths;
    }

    private String[] columnNames(List<? extends HeavyColumn<Entity>> heavyColumns) {
        String[] columnNames = new String[heavyColumns.size()];
        for (int i = 0; i < heavyColumns.size(); i++) {
            HeavyColumn heavyColumn = heavyColumns.get(i);
            columnNames[i] = heavyColumn.getColumnName();
        }
        return columnNames;
    }

    private int totalContentLength() {
        int result = 0;
        for (Integer len : columnLengths.values()) {
            result += len;
        }
        return result;
    }

    private String[] blobLengthExpressions(String[] columns) {
        String[] expressions = new String[columns.length];
        for (int i = 0; i < columns.length; ++i) {
            String column = columns[i];
            expressions[i] = String.format(Locale.ENGLISH, "length(cast(%s as blob))", column);
        }
        return expressions;
    }

    private Entity loadFullEntity() throws SQLException {
        return fillHeavyContent(queryLightEntity());
    }

    private Entity queryLightEntity() throws SQLException {
        // Only light columns are selected here; heavy columns are filled afterwards by
        // fillHeavyContent.
        QueryBuilder<Entity, Id> qb = dao.queryBuilder().selectColumns(lightColumnNames);
        qb.setWhere(where);
        return qb.queryForFirst();
    }

    @Nullable
    private Entity fillHeavyContent(Entity entity) throws SQLException {
        for (HeavyColumn<Entity> heavyColumn : heavyColumns) {
            String columnName = heavyColumn.getColumnName();
            String content = readColumnContent(columnName);
            // A null means reading failed, so the whole entity is reported as null rather than
            // returned half filled.
            if (content == null) {
                return null;
            }
            heavyColumn.setToContent(entity, content);
        }
        return entity;
    }

    @Nullable
    private String readColumnContent(String columnName) throws SQLException {
        // The length comes from the map that load filled before it chose this path.
        int wholeContentLen = columnLengths.get(columnName);
        // An empty or NULL column needs no query and becomes an empty string.
        if (wholeContentLen == 0) {
            return "";
        }
        int queryCount = queryCount(wholeContentLen);
        // Sized to the exact byte length, so array() returns only the content bytes.
        ByteBuffer buffer = ByteBuffer.allocate(wholeContentLen);
        // SQL substr positions start at 1.
        int from = 1;
        int[] chunks = splitIntoChunks(wholeContentLen, queryCount);
        try {
            for (int chunk : chunks) {
                byte[] chunkContent = queryChunk(columnName, from, chunk);
                // from still advances past a null chunk, so later chunks keep their positions.
                if (chunkContent != null) {
                    buffer.put(chunkContent);
                }
                from += chunk;
            }
            // Bytes are decoded with the platform default charset only after all chunks are
            // joined, so a multibyte character split across a chunk border is restored whole.
            return new String(buffer.array(), Charset.defaultCharset());
        } catch (IllegalStateException e) {
            return null;
        }
    }

    private Entity queryEntityWithAllColumns() throws SQLException {
        QueryBuilder<Entity, Id> qb = dao.queryBuilder()
                .selectColumns(allColumnNames());
        qb.setWhere(where);
        return qb.queryForFirst();
    }

    public Entity load() throws SQLException {
        String[] heavyColumnNames = columnNames(heavyColumns);
        // The sum decides the path below. The limit 2094080 equals QUERY_CHUNK_SIZE minus
        // COLUMN_LENGTHS_QUERY_OVERHEAD, so for totals up to it queryCount would yield a single
        // query anyway.
        loadColumnLengths(heavyColumnNames);

        // large content is read in chunks
        if (totalContentLength() > 2094080) {
            return loadFullEntity();
        } else {
            return queryEntityWithAllColumns();
        }
    }

    private String fromClause() throws SQLException {
        // where.getStatement() renders the shared Where as SQL text, so the raw queries select the
        // same row as the ORM queries.
        return " FROM `" + tableName + "` WHERE " + where.getStatement();
    }

    private int queryCount(int totalLen) {
        // Example: 5,000,000 bytes gives ceil(5,003,072 / 2,097,152) = 3 queries, and
        // splitIntoChunks makes them 1,666,667, 1,666,667 and 1,666,666 bytes. The result is kept
        // between 1 and 6, so very large columns get larger chunks instead of more queries.
        return (int) Math.min(Math.max(Math.ceil((double) (totalLen + COLUMN_LENGTHS_QUERY_OVERHEAD) / QUERY_CHUNK_SIZE), 1), 6);
    }

    private String substringQuery(String columnName, int from, int len) throws SQLException {
        return String.format(Locale.ENGLISH, "SELECT substr(cast(%s as blob), %d, %d) " + fromClause(), columnName, from, len);
    }

    private int parseLength(String len) {
        int result;
        // SQL NULL arrives here as a null string and counts as length 0.
        if (len == null) {
            result = 0;
        } else {
            result = Integer.parseInt(len);
        }
        return result;
    }

    private byte[] queryChunk(String columnName, int from, int len) throws SQLException {
        // The BYTE_ARRAY data type makes the raw result come back as bytes, not as text.
        GenericRawResults<Object[]> result = dao.queryRaw(substringQuery(columnName, from, len), new DataType[]{DataType.BYTE_ARRAY});
        final Object[] chunkBytes = result.getFirstResult();
        // Only the first column of the first row is used; it holds the substring.
        return (byte[]) chunkBytes[0];
    }
}
