/*
 * Stand-in for afinal's FinalDb (no registry serves afinal): a small working replacement on
 * android's SQLite. Each entity class is a table (see TableInfo), created when first used; values
 * go in as parameters. The where-clauses of findAllByWhere / deleteByWhere are the callers' SQL.
 */
package net.tsz.afinal.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.db.table.TableInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FinalDb {

	private static final Map<String, FinalDb> DBS = new HashMap<String, FinalDb>();

	private final SQLiteDatabase db;
	private final Set<Class<?>> created = new HashSet<Class<?>>();

	private FinalDb(Context context, String dbName) {
		db = context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
	}

	/** The database of that name, one instance per name. */
	public static synchronized FinalDb create(Context context, String dbName) {
		FinalDb finalDb = DBS.get(dbName);
		if (finalDb == null) {
			finalDb = new FinalDb(context, dbName);
			DBS.put(dbName, finalDb);
		}
		return finalDb;
	}

	private synchronized TableInfo table(Class<?> clazz) {
		TableInfo info = TableInfo.get(clazz);
		if (created.add(clazz)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(info.getTableName()).append(" (");
			boolean first = true;
			// Only fields whose type TableInfo.sqlType maps (text, whole numbers, decimals and
			// booleans) become columns in this stub, unlike afinal, which also stores
			// java.util.Date fields; a Date field here is neither saved nor read back.
			for (Field field : info.getColumns()) {
				if (!first) {
					sql.append(", ");
				}
				first = false;
				sql.append(field.getName()).append(' ').append(TableInfo.sqlType(field.getType()));
				if (field == info.getKey()) {
					sql.append(info.isAutoIncrement() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
				}
			}
			db.execSQL(sql.append(')').toString());
		}
		return info;
	}

	public void save(Object entity) {
		TableInfo info = table(entity.getClass());
		ContentValues values = new ContentValues();
		try {
			for (Field field : info.getColumns()) {
				Object value = field.get(entity);
				if (value == null || (field == info.getKey() && info.isAutoIncrement()
						&& ((Number) value).longValue() == 0)) {
					continue;
				}
				if (value instanceof Boolean) {
					values.put(field.getName(), (Boolean) value ? 1 : 0);
				} else if (value instanceof Float || value instanceof Double) {
					values.put(field.getName(), ((Number) value).doubleValue());
				} else if (value instanceof Number) {
					values.put(field.getName(), ((Number) value).longValue());
				} else {
					values.put(field.getName(), (String) value);
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		db.insertOrThrow(info.getTableName(), null, values);
	}

	public <T> T findById(Object id, Class<T> clazz) {
		TableInfo info = table(clazz);
		List<T> list = query(clazz, info.getKey().getName() + " = ?", new String[]{String.valueOf(id)});
		return list.isEmpty() ? null : list.get(0);
	}

	public <T> List<T> findAll(Class<T> clazz) {
		return query(clazz, null, null);
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String where) {
		return query(clazz, where, null);
	}

	public void delete(Object entity) {
		TableInfo info = table(entity.getClass());
		try {
			deleteById(entity.getClass(), info.getKey().get(entity));
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void deleteById(Class<?> clazz, Object id) {
		TableInfo info = table(clazz);
		db.delete(info.getTableName(), info.getKey().getName() + " = ?", new String[]{String.valueOf(id)});
	}

	public void deleteAll(Class<?> clazz) {
		db.delete(table(clazz).getTableName(), null, null);
	}

	public void deleteByWhere(Class<?> clazz, String where) {
		db.execSQL("DELETE FROM " + table(clazz).getTableName() + " WHERE " + where);
	}

	private <T> List<T> query(Class<T> clazz, String where, String[] args) {
		TableInfo info = table(clazz);
		String sql = "SELECT * FROM " + info.getTableName() + (where == null ? "" : " WHERE " + where);
		List<T> list = new ArrayList<T>();
		Cursor cursor = db.rawQuery(sql, args);
		try {
			while (cursor.moveToNext()) {
				list.add(read(clazz, info, cursor));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	private static <T> T read(Class<T> clazz, TableInfo info, Cursor cursor) throws Exception {
		java.lang.reflect.Constructor<T> constructor = clazz.getDeclaredConstructor();
		constructor.setAccessible(true);
		T entity = constructor.newInstance();
		for (Field field : info.getColumns()) {
			int index = cursor.getColumnIndex(field.getName());
			if (index < 0 || cursor.isNull(index)) {
				continue;
			}
			Class<?> type = field.getType();
			if (type == String.class) {
				field.set(entity, cursor.getString(index));
			} else if (type == int.class || type == Integer.class) {
				field.set(entity, cursor.getInt(index));
			} else if (type == long.class || type == Long.class) {
				field.set(entity, cursor.getLong(index));
			} else if (type == short.class || type == Short.class) {
				field.set(entity, cursor.getShort(index));
			} else if (type == boolean.class || type == Boolean.class) {
				field.set(entity, cursor.getInt(index) != 0);
			} else if (type == float.class || type == Float.class) {
				field.set(entity, cursor.getFloat(index));
			} else {
				field.set(entity, cursor.getDouble(index));
			}
		}
		return entity;
	}
}
