/*
 * Creates the score database at version 1 with two tables of the same layout. onCreate runs when
 * the database first opens. onUpgrade drops both tables and rebuilds them, so every stored score
 * is lost.
 */
package com.zalneza.vg;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQliteHelper extends SQLiteOpenHelper {

	 public SQliteHelper(Context context) {
	     // Raising this version number makes onUpgrade run on databases that already exist.
	     super(context, DbConstents.dbName , null, 1);
	 }

	@Override
	public void onCreate(SQLiteDatabase db) {
					// The table and column names are written out here rather than taken from
					// DbConstents, so the two must be kept the same by hand for DbAdapter's
					// queries to work.
					db.execSQL("CREATE TABLE HeighScores(_id INTEGER PRIMARY KEY NOT NULL, " +
							"playerName TEXT NOT NULL, " +
							"levelNumber INTEGER NOT NULL, " +
	                       "score INTEGER NOT NULL, " +
	                       "time INTEGER NOT NULL, " +
	                       "stars INEGER NOT NULL" +
	                       ");"); 
		db.execSQL("CREATE TABLE HeighScoresSingle(_idSingle INTEGER PRIMARY KEY NOT NULL, " +
				"playerNameSingle TEXT NOT NULL, " +
				"levelNumberSingle INTEGER NOT NULL, " +
		        "scoreSingle INTEGER NOT NULL, " +
		        "timeSingle INTEGER NOT NULL, " +
		        "starsSingle INEGER NOT NULL" +
		        ");");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + DbConstents.highScoresTable);
		db.execSQL("DROP TABLE IF EXISTS " + DbConstents.highScoresTable_Single);
		onCreate(db);
	}
}
