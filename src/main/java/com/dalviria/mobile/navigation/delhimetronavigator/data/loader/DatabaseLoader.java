/*
 * Creates the app database on a background thread and hands true on success or false on failure to
 * whatever loader callbacks consume it. loadInBackground closes the DbHelper on both paths. An
 * IOException is recorded to Crashlytics and turned into false instead of being thrown.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalviria.mobile.common.logs.Logger;
import com.dalviria.mobile.navigation.delhimetronavigator.db.DbHelper;

import java.io.IOException;

public class DatabaseLoader extends AsyncTaskLoader<Boolean>{
    public static final String LOG_TAG = DatabaseLoader.class.getSimpleName();
    private Context mContext;

    public DatabaseLoader(Context context){
        super(context);
        mContext = context;
    }

    @Override
    public Boolean loadInBackground() {
        Logger.log(LOG_TAG, "DatabaseLoader...loadInBackground()...Creating DB");
        DbHelper myDbHelper = new DbHelper(mContext);
        try{
            myDbHelper.createDataBase();
            myDbHelper.close();
        }catch(IOException ioe){
            // The failure is reported to Crashlytics and logged before the helper is closed, so
            // the exception is kept even though the caller only sees false.
            FirebaseCrashlytics.getInstance().recordException(ioe);
            Logger.log(LOG_TAG, "DatabaseLoader...loadInBackground()...Error in Creating DB");
            myDbHelper.close();
            ioe.printStackTrace();
            return false;
        }
        Logger.log(LOG_TAG, "DatabaseLoader...loadInBackground()...DB Created");
        return true;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        Logger.log(LOG_TAG, "DatabaseLoader...onStartLoading()...DB Created");
        // No cached result is checked first, so every start triggers a fresh attempt to create the
        // database.
        forceLoad();
    }
}
