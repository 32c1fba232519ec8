/*
 * Ships a prebuilt SQLite database inside the app assets and keeps an opened handle to it.
 * createDataBase decides whether to copy: it copies when the file cannot be opened, or when its
 * db_info table reports a version below DB_VERSION, cannot be read, or has no rows. After that,
 * one of the open methods sets mDb from the file path, getmDb hands it out, and close releases it.
 * The open methods need the file to exist already, so createDataBase has to run first.
 */
package com.dalviria.mobile.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dalviria.mobile.utils.GlobalSettings;
import com.dalviria.mobile.utils.LogMessages;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DbHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "delhi_data.sqlite";
	/**
	 * Built once when the class loads, from the package name held by GlobalSettings.
	 */
	private static final String DB_FOLDER_PATH = "/data/data/"
			+ GlobalSettings.getAppSettings().S_MANIFEST_PACKAGE_NAME + "/databases/";
	private static final String DB_FILE_PATH = DB_FOLDER_PATH + DB_NAME;
	private static final int DB_VERSION = 2;
	private static final int COPY_BUFFER_SIZE = 65536;
	private SQLiteDatabase mDb;
	private final Context mContext;

	public DbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.mContext = context;
	}

	/**
	 * Left empty because the schema and data come from the copied asset, not from SQL run here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private boolean isDbPresent() {
		SQLiteDatabase checkDb = null;
		try {
			checkDb = SQLiteDatabase.openDatabase(DB_FILE_PATH, null,
					SQLiteDatabase.OPEN_READONLY);
			if (checkDb == null) {
				return false;
			}
		} catch (SQLiteException e) {
			// Database not found
			return false;
		} finally {
			if (checkDb != null) {
				checkDb.close();
			}
		}
		return true;
	}

	/**
	 * Each row of db_info overwrites the result, so the last row decides. With DB_VERSION 2, a
	 * stored 1 gives true and a stored 2 or 3 gives false. No rows keeps the initial true, and any
	 * SQLite error, such as a missing table, also gives true.
	 */
	private boolean isDbOldOrMissing() {
		SQLiteDatabase checkDb = null;
		try {
			checkDb = SQLiteDatabase.openDatabase(DB_FILE_PATH, null,
					SQLiteDatabase.OPEN_READONLY);
			boolean isOldDbFound = true;
			if (checkDb != null) {
				Cursor cDbVersion = checkDb.rawQuery(
						"SELECT db_version FROM db_info", null);
				while (cDbVersion.moveToNext()) {
					int currentDbVersion = cDbVersion.getInt(0);
					if (DB_VERSION > currentDbVersion) {
						isOldDbFound = true;
						Log.i(LogMessages.TAG,
								LogMessages.DB_OLD_FOUND);
					} else {
						isOldDbFound = false;
						Log.i(LogMessages.TAG,
								LogMessages.DB_UPDATED_FOUND);
					}
				}
				cDbVersion.close();
			}
			return isOldDbFound;
		} catch (SQLiteException e) {
			Log.i(LogMessages.TAG, LogMessages.DB_NOT_PRESENT);
			return true;
		} finally {
			if (checkDb != null) {
				checkDb.close();
			}
		}
	}

	private void copyDb() throws IOException {
		// Opening input stream
		InputStream in = mContext.getAssets().open(DB_NAME);
		// Checking if folder exists
		File dbFolder = new File(DB_FOLDER_PATH);
		// mkdir creates only the last folder; if it fails, nothing is written and no exception is
		// raised, only the input is closed.
		boolean isDbFolderPresent = true;
		if (!dbFolder.exists()) {
			isDbFolderPresent = dbFolder.mkdir();
		}
		OutputStream os = null;
		// Copy the bundled database only when the folder is available
		if (isDbFolderPresent) {
			long startCopyTime = System.currentTimeMillis();
			os = new FileOutputStream(DB_FILE_PATH);
			byte buffer[] = new byte[COPY_BUFFER_SIZE];
			while (true) {
				int lengthRead = in.read(buffer);
				// read returns -1 at the end of the asset, which ends the loop.
				if (lengthRead <= 0) {
					break;
				}
				os.write(buffer, 0, lengthRead);
			}
			long timeToCopy = System.currentTimeMillis() - startCopyTime;
			Log.i(LogMessages.TAG,LogMessages.DB_COPIED + " : "+DB_FILE_PATH+" in "+timeToCopy+" msec");
			os.flush();
			os.close();
		}
		in.close();
	}
	
	public void createDataBase() throws IOException {
		if (isDbPresent()) {
			if (isDbOldOrMissing()) {
				copyDb();
			}
		} else {
			copyDb();
		}
	}

	/**
	 * Opens the file by its fixed path rather than through the helper's own open calls, so a
	 * missing file surfaces here as an SQLException.
	 */
	public void openWritableDb() throws SQLException {
		mDb = SQLiteDatabase.openDatabase(DB_FILE_PATH, null,
				SQLiteDatabase.OPEN_READWRITE);
		Log.i(LogMessages.TAG, LogMessages.DB_OPENED);
	}

	public void openReadableDb() throws SQLException {
		mDb = SQLiteDatabase.openDatabase(DB_FILE_PATH, null,
				SQLiteDatabase.OPEN_READONLY);
		Log.i(LogMessages.TAG, LogMessages.DB_OPENED);
	}

	@Override
	public synchronized void close() {
		if (mDb != null) {
			mDb.close();
			Log.i(LogMessages.TAG, LogMessages.DB_CLOSED);
		}
		super.close();
	}

	public SQLiteDatabase getmDb() {
		return mDb;
	}

}
