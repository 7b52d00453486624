/*
 * Stores game score rows in a local SQLite table and converts them to and from OneRecord objects.
 * open() must be called first: it builds the SQliteHelper and the writable database that every
 * other method uses, and close() releases them through the helper. Reads go through
 * cursorToObject, which takes columns by position, so each query lists its columns in the same
 * fixed order. fetchAllRecords returns every row with the highest score first.
 * fetchLowestScoreRecord picks out a row holding the minimum score.
 */
package com.zalneza.vg;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class DbAdapter {
	/**
	 * Both fields stay null until open() runs, so calling any other method before open() throws a
	 * NullPointerException.
	 */
	SQliteHelper mDbHelper;
	SQLiteDatabase mDb;
	Context mCtx;

	public DbAdapter(Context context) {
		mCtx = context;
	}

	public DbAdapter open() throws SQLException {
		mDbHelper = new SQliteHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	
	
	
	/**
	 * The record's own id goes into the primary key column, so inserting an id that is already
	 * stored fails. SQLiteDatabase.insert then returns -1 instead of the new row id.
	 */
	public long addRecord(OneRecord record) {

		ContentValues initialValues = new ContentValues();

		initialValues.put(DbConstents.colName, record.getPlayerName());
		initialValues.put(DbConstents.colID, record.getId());
		initialValues.put(DbConstents.colScore, record.getScore());
		initialValues.put(DbConstents.colLevel, record.getLevelNumber());
		initialValues.put(DbConstents.colTime, record.getTime());
		initialValues.put(DbConstents.colStars, record.getStars());
		return mDb.insert(DbConstents.highScoresTable, null, initialValues);
	}
	
	
	/**
	 * Fetches the row before deleting it, so the returned id comes from the stored row, or is 0
	 * when no row has that id.
	 */
	public int deleteRecord(long id) {
		OneRecord temp = fetchoneRecord(id);
		mDb.delete(DbConstents.highScoresTable, DbConstents.colID + " = " + id,null);
		return temp != null ? temp.getId() : 0;
	}
	
	/**
	 * keyRowIdRecord is bound as a parameter to find the row, but the values also overwrite _id
	 * with record.getId(), so a row can move to a new key. Returns true when at least one row
	 * changed.
	 */
	public boolean updateTask(String keyRowIdRecord, OneRecord record) {

		ContentValues initialValues = new ContentValues();
		initialValues.put(DbConstents.colName, record.getPlayerName());
		initialValues.put(DbConstents.colScore, record.getScore());
		initialValues.put(DbConstents.colLevel, record.getLevelNumber());
		initialValues.put(DbConstents.colTime, record.getTime());
		initialValues.put(DbConstents.colStars, record.getStars());
		initialValues.put(DbConstents.colID, record.getId());
		String where = DbConstents.colID + "=?";
		String[] whereArgs = { String.valueOf(keyRowIdRecord) };
		return mDb.update(DbConstents.highScoresTable, initialValues, where, whereArgs) > 0;
	}

	/**
	 * Sorts by score, highest first. For example, stored scores 30, 90 and 50 come back as 90, 50,
	 * 30. cursorToList closes the cursor.
	 */
	public ArrayList<OneRecord> fetchAllRecords() {
		return cursorToList(mDb.query(DbConstents.highScoresTable,
				new String[] { DbConstents.colID, DbConstents.colName, DbConstents.colScore,
						DbConstents.colLevel, DbConstents.colTime, DbConstents.colStars }, null,
				null, null, null, DbConstents.colScore + " DESC"));
	}

	/**
	 * Returns null when no row has this id, and closes the cursor whether or not a row was found.
	 */
	public OneRecord fetchoneRecord(long id) {
		Cursor c = mDb.query(DbConstents.highScoresTable, new String[] { DbConstents.colID,
				DbConstents.colName, DbConstents.colScore, DbConstents.colLevel, DbConstents.colTime,
				DbConstents.colStars }, DbConstents.colID + " = " + id, null, null, null, null);
		OneRecord record = null;
		if (c != null) {
			if (c.moveToFirst())
				record = cursorToObject(c);
			c.close();
		}
		return record;
	}

	/**
	 * Every row tied for the minimum score matches, but only the first one reached is returned;
	 * an empty table gives null.
	 */
	public OneRecord fetchLowestScoreRecord() {
		Cursor c = mDb
				.query(DbConstents.highScoresTable,
						new String[] { DbConstents.colID, DbConstents.colName, DbConstents.colScore, DbConstents.colLevel, DbConstents.colTime, DbConstents.colStars },
						DbConstents.colScore
								+ " = (Select MIN(" + DbConstents.colScore + ") from "
								+ DbConstents.highScoresTable + ")", null, null, null, null);
		OneRecord record = null;
		if (c != null) {
			if (c.moveToFirst())
				record = cursorToObject(c);
			c.close();
		}
		return record;
	}

	/**
	 * Reads by column position, not by name: 0 id, 1 name, 2 score, 3 level, 4 time, 5 stars. Each
	 * projection above must keep that order. The constructor arguments are placeholders that the
	 * setters overwrite.
	 */
	public OneRecord cursorToObject(Cursor mCursor) {

		OneRecord aRecord = new OneRecord(" ", 0, 0, 0, 0, 0);
		aRecord.setId(mCursor.getInt(0));
		aRecord.setPlayerName(mCursor.getString(1));
		aRecord.setScore(mCursor.getInt(2));
		aRecord.setLevelNumber(mCursor.getInt(3));
		aRecord.setTime(mCursor.getInt(4));
		aRecord.setStars(mCursor.getInt(5));
		return aRecord;
	}

	/**
	 * On an empty cursor, moveToFirst leaves it after the last row, so the loop never runs and the
	 * result is an empty list. The cursor passed in is closed here and cannot be reused.
	 */
	ArrayList<OneRecord> cursorToList(Cursor mCursor) {
		ArrayList<OneRecord> mArrayList = new ArrayList<OneRecord>();
		mCursor.moveToFirst();
		while (!mCursor.isAfterLast()) {
			mArrayList.add(cursorToObject(mCursor));
			mCursor.moveToNext();
		}
		mCursor.close();
		return mArrayList;
	}
}
