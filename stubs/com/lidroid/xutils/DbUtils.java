// Replacement for xUtils 2 (not served by any registry): only the members this project calls,
// written from its callers.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores plain objects in SQLite with the platform database API. One table per class, named after
 * the class ("a.b.C" becomes "a_b_C"); one column per instance field of a number, boolean, char or
 * String type. A field named "id" (or "_id") is the primary key; saveOrUpdate replaces the row
 * with the same key.
 */
public class DbUtils {

    private static final String TAG = "DbUtils";

    private final SQLiteDatabase database;
    private boolean allowTransaction;
    private boolean debug;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static DbUtils create(Context context, String dbName) {
        return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public void saveOrUpdate(Object entity) throws DbException {
        Class<?> type = entity.getClass();
        List<Field> columns = columnsOf(type);
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns) {
                Object value = field.get(entity);
                if (value == null && isId(field)) continue; // a null key gets a new one
                put(values, field.getName(), value);
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
        if (allowTransaction) database.beginTransaction();
        try {
            execute(createTableSql(type, columns));
            // insertWithOnConflict returns the new row id, but it is dropped here. An entity saved
            // with a null id therefore keeps a null id in this stub, whereas xUtils 2 writes the
            // generated key back into the entity's id field.
            database.insertWithOnConflict(tableName(type), null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (debug) Log.d(TAG, "saveOrUpdate " + tableName(type) + " " + values);
            if (allowTransaction) database.setTransactionSuccessful();
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            if (allowTransaction) database.endTransaction();
        }
    }

    /** The first matching row, or null when none matches or the table does not exist yet. */
    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        Class<?> type = selector.getEntityType();
        String table = tableName(type);
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?",
                    new String[]{table});
            boolean exists = cursor.moveToFirst();
            cursor.close();
            if (!exists) return null;
            String where = selector.getWhere();
            String sql = "SELECT * FROM \"" + table + "\"" + (where.isEmpty() ? "" : " WHERE " + where) + " LIMIT 1";
            if (debug) Log.d(TAG, sql);
            cursor = database.rawQuery(sql, selector.getArgs());
            if (!cursor.moveToFirst()) return null;
            Object entity = type.getDeclaredConstructor().newInstance();
            for (Field field : columnsOf(type)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index >= 0 && !cursor.isNull(index)) {
                    field.set(entity, read(cursor, index, field.getType()));
                }
            }
            return (T) entity;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    private void execute(String sql) {
        if (debug) Log.d(TAG, sql);
        database.execSQL(sql);
    }

    private static String tableName(Class<?> type) {
        return type.getName().replace('.', '_');
    }

    private static boolean isId(Field field) {
        return field.getName().equals("id") || field.getName().equals("_id");
    }

    private static List<Field> columnsOf(Class<?> type) {
        List<Field> columns = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Fields are matched by name and type alone. The xUtils 2 annotations (@Table,
                // @Column, @Id, @Transient) are not read here. Field types that sqlType cannot
                // map, such as Date or byte[], are left out of the table, while the library stores
                // them through its column converters.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                columns.add(field);
            }
        }
        return columns;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) return "TEXT";
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) return "REAL";
        if (type == int.class || type == long.class || type == short.class || type == byte.class
                || type == boolean.class || type == Integer.class || type == Long.class || type == Short.class
                || type == Byte.class || type == Boolean.class) return "INTEGER";
        return null;
    }

    private static String createTableSql(Class<?> type, List<Field> columns) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(type)).append("\" (");
        for (int i = 0; i < columns.size(); i++) {
            Field field = columns.get(i);
            String sqlType = sqlType(field.getType());
            sql.append(i == 0 ? "" : ", ").append('"').append(field.getName()).append("\" ").append(sqlType);
            if (isId(field)) {
                sql.append(sqlType.equals("INTEGER") ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        return sql.append(')').toString();
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else {
            values.put(column, value.toString());
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == char.class || type == Character.class) return cursor.getString(index).charAt(0);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == byte.class || type == Byte.class) return (byte) cursor.getInt(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        return cursor.getDouble(index);
    }
}
