/*
 * Creates the local SQLite file temp.db at schema version 1; when the file is first created,
 * onCreate builds a records table with an autoincrement integer id and a name column declared
 * varchar(200).
 */
package com.valtevex.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordSQLiteHelper extends SQLiteOpenHelper {
	private static String name = "temp.db";
	private static Integer version = 1;

	public RecordSQLiteHelper(Context context) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table records(id integer primary key autoincrement,name varchar(200))";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
