/*
 * Opens SQLite database "pagecache.db" at schema version 1 and creates its single page_map table
 * on first use.
 */
package com.jalsalia.vsmei.base.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseOpenHelper extends SQLiteOpenHelper {

	public DataBaseOpenHelper(Context context) {
		// 数据库名称
		super(context, "pagecache.db", null, 1);
	}

	/**
	 * data//data//包名//databases//数据库名
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each row stores a text key, an integer time and text data, with _id as the integer
		// primary key.
		String user_sql = "CREATE TABLE page_map(_id INTEGER  PRIMARY KEY ,key TEXT ,time INTEGER,data TEXT)";
		db.execSQL(user_sql);

	}

	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

	}

}
