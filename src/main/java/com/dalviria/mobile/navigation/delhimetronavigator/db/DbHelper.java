/*
 * Manages a prebuilt SQLite database that ships as an app asset rather than one built by SQL
 * statements. createDataBase calls isDbOldOrMissing, which reads the highest db_version from
 * db_info. When that value is below DB_VERSION or cannot be read, copyDb overwrites the database
 * file with the asset. The database is then opened for writing and Dataquery's station cache is
 * loaded, so createDataBase has to run before station lookups can hit memory.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalviria.mobile.common.logs.Logger;
import com.dalviria.mobile.navigation.delhimetronavigator.data.query.Dataquery;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@SuppressWarnings("unused")
public class DbHelper extends SQLiteOpenHelper {

    public static final String LOG_TAG = "DbHelper";

    /**
     * Compared with MAX(db_version) in db_info and also passed to SQLiteOpenHelper. Raising it
     * makes the next createDataBase replace any installed copy whose stored version is lower.
     */
    private static final int DB_VERSION = 40;
    /**
     * 64 × 1024 = 65,536 bytes per read while copying.
     */
    private static final int COPY_BUFFER_SIZE = 1024 * 64;
    private static final String DB_NAME = "delhi_data.sqlite";

    private String mDbPath;
    private SQLiteDatabase mDb;
    private final Context mContext;

    public DbHelper(final Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
        Logger.log(LOG_TAG, "DB_LOG " + context.getDatabasePath(DB_NAME).getAbsolutePath());
        // This is the path SQLiteOpenHelper opens for DB_NAME, so the file copyDb writes is the
        // one that getReadableDatabase and getWritableDatabase open.
        mDbPath = context.getDatabasePath(DB_NAME).getAbsolutePath();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Empty because the tables arrive with the copied asset; it runs when the helper has to
        // create an empty database because no file exists yet.
        Logger.log(LOG_TAG, "DB_LOG DbHelper...onCreate()...");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    // true when the installed database is missing, unreadable or older than DB_VERSION
    private boolean isDbOldOrMissing() {

        SQLiteDatabase checkDb = null;
        boolean checkDbOldOrMissing = true;

        try {

            Logger.log(LOG_TAG, "DB_LOG isDbOldOrMissing BEFORE getReadableDatabase()");
            // On a missing file this creates an empty database, and the db_info query below then
            // throws SQLiteException, which leads to a return of true.
            checkDb = getReadableDatabase();
            Logger.log(LOG_TAG, "DB_LOG isDbOldOrMissing AFTER getReadableDatabase()");

            if (checkDb != null) {

                final Cursor cursor = checkDb.rawQuery("SELECT MAX(" + "db_version" + ") FROM " + "db_info", null);

                checkDbOldOrMissing = true;

                while (cursor.moveToNext()) {

                    checkDbOldOrMissing = false;

                    // Example: with DB_VERSION 40, a stored maximum of 39 leads to a copy, while
                    // 40 or higher keeps the file.
                    if (DB_VERSION > cursor.getInt(0)) {
                        Logger.log(LOG_TAG, "DB_LOG Old database found in memory");
                        checkDbOldOrMissing = true;
                    } else {
                        Logger.log(LOG_TAG, "DB_LOG Updated database found in Internal Storage");
                        checkDbOldOrMissing = false;
                    }
                }

                if (cursor != null)
                    cursor.close();

                // Closing here also closes the helper's own connection, so the file can be
                // overwritten and the later getWritableDatabase opens the new copy.
                checkDb.close();
                checkDb = null;
            }

        } catch (final SQLiteException e) {
            Logger.log(LOG_TAG, "DB_LOG " + e.getMessage());
            checkDbOldOrMissing = true;
        }

        if (checkDb != null) {
            checkDb.close();
            checkDb = null;
        }

        return checkDbOldOrMissing;
    }

    /**
     * Overwrites the database file at mDbPath with the asset of the same name. Streams are closed
     * on success and on failure.
     */
    private void copyDb() throws IOException {
        final long nowTime = System.currentTimeMillis();
        try (InputStream inputStream = mContext.getAssets().open(DB_NAME);
             OutputStream outputStream = new FileOutputStream(mDbPath)) {
            final byte[] array = new byte[COPY_BUFFER_SIZE];
            int bytesRead = 0;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((bytesRead = inputStream.read(array)) > 0) {
                outputStream.write(array, 0, bytesRead);
            }

            final long diffTime = System.currentTimeMillis() - nowTime;
            Logger.log(LOG_TAG, "DB_LOG Database successfully copied : " + mDbPath + " in " + diffTime + " msec");

            outputStream.flush();
        }
    }

    public void createDataBase() throws IOException {
        Logger.log(LOG_TAG, "DB_LOG DbHelper...createDataBase()...");
        if (isDbOldOrMissing()) {
            copyDb();
        }

        // Opened after any copy, so the station cache loads from the current file.
        final SQLiteDatabase db = getWritableDatabase();
        Dataquery.initStationCache(db);
    }

    @Override
    public synchronized void close() {

        if (mDb != null) {
            mDb.close();
            Logger.log(LOG_TAG, "Database closed");
        }

        super.close();
    }
}
