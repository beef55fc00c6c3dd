package com.sytezo.qiantuhao.lock;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The gesture table: one row per user id with the time of the user's last action.
 */
public class GestureDBAdapter {
	private static final String DB_NAME = "gesture.db";
	private static final String TABLE = "gesture";

	private final SQLiteOpenHelper helper;

	public GestureDBAdapter(Context context) {
		helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (uid INTEGER PRIMARY KEY, time TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/** The user's row; an empty cursor when the user has none. */
	public Cursor getGustureById(int uid) {
		return helper.getReadableDatabase().query(TABLE, null, "uid = ?",
				new String[] { String.valueOf(uid) }, null, null, null);
	}

	public void updateTimeByID(int uid, String time) {
		ContentValues values = new ContentValues();
		values.put("time", time);
		helper.getWritableDatabase().update(TABLE, values, "uid = ?",
				new String[] { String.valueOf(uid) });
	}
}
