/*
 * Stand-in for afinal's FinalDb (no registry serves afinal): how an entity class maps to a SQLite
 * table. The table is named after the class (dots become "_"), each plain field (text, numbers,
 * booleans) is a column, and the key is the @Id field or else the field "id" / "_id"; an integer
 * key is filled in by SQLite.
 */
package net.tsz.afinal.db.table;

import net.tsz.afinal.db.sqlite.annotation.Id;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableInfo {

	private static final Map<Class<?>, TableInfo> TABLES = new HashMap<Class<?>, TableInfo>();

	private final String tableName;
	private final List<Field> columns = new ArrayList<Field>();
	private Field key;

	private TableInfo(Class<?> clazz) {
		tableName = clazz.getName().replace('.', '_');
		for (Field field : clazz.getDeclaredFields()) {
			int mod = field.getModifiers();
			if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || sqlType(field.getType()) == null) {
				continue;
			}
			field.setAccessible(true);
			columns.add(field);
			if (field.isAnnotationPresent(Id.class)) {
				key = field;
			}
		}
		if (key == null) {
			for (Field field : columns) {
				if (field.getName().equals("id") || field.getName().equals("_id")) {
					key = field;
					break;
				}
			}
		}
		if (key == null) {
			throw new IllegalArgumentException(clazz.getName() + " has no id field");
		}
	}

	public static synchronized TableInfo get(Class<?> clazz) {
		TableInfo info = TABLES.get(clazz);
		if (info == null) {
			info = new TableInfo(clazz);
			TABLES.put(clazz, info);
		}
		return info;
	}

	public String getTableName() {
		return tableName;
	}

	public List<Field> getColumns() {
		return columns;
	}

	public Field getKey() {
		return key;
	}

	/** An integer key that SQLite numbers itself. */
	public boolean isAutoIncrement() {
		Class<?> type = key.getType();
		return type == int.class || type == Integer.class || type == long.class || type == Long.class;
	}

	/** The column type of a field type; null for types that are not stored. */
	public static String sqlType(Class<?> type) {
		if (type == String.class) {
			return "TEXT";
		}
		if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
			return "INTEGER";
		}
		if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return "REAL";
		}
		return null;
	}
}
