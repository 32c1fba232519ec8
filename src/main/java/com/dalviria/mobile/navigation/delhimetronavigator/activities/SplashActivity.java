/*
 * Gates app startup behind a splash screen. It sets up preferences and a flag manager, and once
 * Google Play is ready it starts tracking, remote config, the splash UI and several tasks
 * together. Each task takes a flag from the FlagManager and sets it when done: a minimum user wait
 * that a tap can cut short, the database loader, notification setup and the version check. The
 * FlagManager callback onAllFlagComplete and a 20 s countdown both lead to openHome, which routes
 * the incoming deep link and finishes. A failed database load or an OK on a block dialog finishes
 * the splash instead.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.bumptech.glide.Glide;
import com.dalviria.mobile.common.activities.BaseActivity;
import com.dalviria.mobile.common.flags.FlagCompleteListener;
import com.dalviria.mobile.common.flags.FlagManager;
import com.dalviria.mobile.common.fragments.backend.BackendDialogFragment;
import com.dalviria.mobile.common.fragments.backend.BackendDialogListener;
import com.dalviria.mobile.common.logs.Logger;
import com.dalviria.mobile.common.model.dialog.backend.BackendDialogDetail;
import com.dalviria.mobile.common.model.version_info.VersionInfo;
import com.dalviria.mobile.common.utils.global.GlobalUtils;
import com.dalviria.mobile.common.utils.google_play.GooglePlayUtils;
import com.dalviria.mobile.common.utils.toast.ToastUtils;
import com.dalviria.mobile.common.utils.versioninfo.VersionInfoUtils;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.ViewType;
import com.dalviria.mobile.navigation.delhimetronavigator.data.loader.DatabaseLoader;
import com.dalviria.mobile.navigation.delhimetronavigator.deeplinks.DeepLinkHelper;
import com.dalviria.mobile.navigation.delhimetronavigator.deeplinks.DeepLinkType;
import com.dalviria.mobile.navigation.delhimetronavigator.messaging.fcm.MyFirebaseMessagingManager;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.Tracker;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.TrackerUtils;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.config.MyRemoteConfig;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.notification.NotificationUtils;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.pref.MyPreferenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity implements FlagCompleteListener,
        LoaderManager.LoaderCallbacks<Boolean>, BackendDialogListener {

    public static final String LOG_TAG = SplashActivity.class.getSimpleName();

    /**
     * The loader callbacks switch on this id. Any other id gets no loader and is ignored when a
     * load finishes or resets.
     */
    private static final int LOADER_DB_ID = 1;

    /**
     * Minimum time in ms the splash stays up before the user wait flag is set, unless a tap on the
     * screen sets it first.
     */
    int delay = 3000;

    private View mRootView;
    private TextView mTxtVersion;
    private CircleImageView mImageViewPriya, mImageViewAnupam;


    /**
     * Replaced on every initApp call. The int flags below come from its createFlag and are set on
     * this same manager.
     */
    private FlagManager mFlagManager;

    private int mUserWaitFlag, mVersionUpgradeFlag, mStationCacheFlag;
    private int mDatabaseInitFlag, mFirebaseFacebookInitFlag;

    private Timer mTimer;
    private TimerTask mTimerTask;

    private Tracker mTracker;
    private MyPreferenceManager mPref;
    private MyFirebaseMessagingManager mMyFirebaseMessagingManager;
    private MyRemoteConfig mRemoteConfig;
    private CountDownTimer mRegTimeoutTimer;

    /**
     * The intent being handled. onResume re-runs initApp with it, and openHome routes its deep
     * link.
     */
    private Intent mCurrentIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initApp(getIntent());
    }

    /**
     * Needs no Play services, so it runs before the Play check. The preferences made here are
     * passed to notification setup later.
     */
    private void initPreGooglePlay() {
        // Init Pref
        initPref();
        // Flag Manager
        initFlagManager();
    }

    private void initPref() {
        mPref = new MyPreferenceManager(this);
    }

    private void initFlagManager() {
        // A new intent replaces the manager, so the one it replaces can open home no more.
        if (mFlagManager != null) {
            mFlagManager.close();
        }
        mFlagManager = new FlagManager(this);
    }

    /**
     * Must run before initUi and initParallel, because notification setup and the version check
     * read mRemoteConfig. Once mTracker is non-null, onResume no longer re-runs initApp.
     */
    private void initPostGooglePlay() {
        // Tracking
        initTracking();
        // FireBase Remote Config
        initRemoteConfig();
    }

    private void initTracking() {
        mTracker = new Tracker(this);
        TrackerUtils.trackAppOpen(mTracker);
        mTracker.trackScreen(this, ViewType.SPLASH.toString());
    }

    private void initRemoteConfig() {
        mRemoteConfig = MyRemoteConfig.getInstance();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initApp(intent);
    }

    private void initApp(Intent currentIntent) {
        // Stored before the Play check, so an early return still leaves the intent for onResume to
        // retry with.
        mCurrentIntent = currentIntent;

        // Local Inits
        initPreGooglePlay();

        // Without Google Play nothing past this point starts; no flags are created, so home is
        // not opened from here, and onResume shows the Play error until Play is ready.
        if (!GooglePlayUtils.isGooglePlayReady(this)) {
            return;
        }

        // Google Play Inits
        initPostGooglePlay();

        // UI Init
        initUi();

        // Parallel Inits
        initParallel();
    }

    private void initUi() {
        mRootView = findViewById(R.id.splashContainer);

        // A tap anywhere on the container ends the minimum wait early by setting the user wait
        // flag.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopTimer();
            }
        });

        mTxtVersion = (TextView) findViewById(R.id.textview_start_up_version);
        mTxtVersion.setText("v11.0.1");
        mTxtVersion.setVisibility(View.VISIBLE);

        mImageViewPriya = (CircleImageView) findViewById(R.id.imageview_developer_priya);
        mImageViewAnupam = (CircleImageView) findViewById(R.id.imageview_developer_anupam);

        loadImageFromAssets();
    }

    private void loadImageFromAssets() {
        Glide.with(this).load(Uri.parse("file:///android_asset/" + "developer_one.jpeg")).into(mImageViewPriya);
        Glide.with(this).load(Uri.parse("file:///android_asset/" + "developer_two.jpg")).into(mImageViewAnupam);
    }

    /**
     * initTimer must come before startTimer, which schedules mTimerTask on mTimer. The timeout
     * starts before the flagged tasks so it covers all of them. Notification setup and the version
     * check run in turn here on the calling thread, and only the database load is handed to a
     * loader.
     */
    private void initParallel() {
        // Timer
        initTimer();

        // Registration Timeout Timer
        initRegTimeoutTimer();

        // Start Registration Timeout Timer
        startRegTimeoutTimer();

        // Start Timer
        startTimer();

        // Database Init
        initDb();

        // Notifications Init
        initNotifications();

        // Version Check
        loadVersionInfo();
    }

    private void initDb() {
        Logger.log(LOG_TAG, "START -  DB Init");
        // The flag is created before the loader starts, so onLoadFinished has a flag to set.
        // forceLoad starts the load now, while initLoader alone only creates or reuses the loader.
        mDatabaseInitFlag = mFlagManager.createFlag();
        getSupportLoaderManager().initLoader(LOADER_DB_ID, null, this).forceLoad();
    }

    private void initRegTimeoutTimer() {
        Logger.log(LOG_TAG, "START -  Splash Timeout Timer 30 sec");
        // Runs 20 s with a tick every 5 s, so ticks fall near 20, 15, 10 and 5 s left; only the
        // last one is under 9 and shows a toast. On finish it opens home even if some flags are
        // still unset; a block dialog stops it first. A timer from an earlier intent is stopped.
        stopRegTimeoutTimer();
        mRegTimeoutTimer = new CountDownTimer(20 * 1000, 5 * 1000) {
            @Override
            public void onTick(long leftTimeInMilliseconds) {
                // Integer division drops the fraction, so 4 900 ms left becomes 4 s in the log and
                // the toast.
                long seconds = leftTimeInMilliseconds / 1000;
                Logger.log(LOG_TAG, "WAIT -  Splash Timeout Time Left " + seconds + " sec");
                if (seconds < 9) {
                    String msg = getString(R.string.please_wait, seconds);
                    ToastUtils.showWarningToast(SplashActivity.this, msg, Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFinish() {
                Logger.log(LOG_TAG, "STOP -  Splash Timeout Timer");
                openHome();
            }
        };
    }

    /**
     * The null check covers a call before initRegTimeoutTimer has built the timer. start counts
     * from the full 20 s.
     */
    private void startRegTimeoutTimer() {
        if (mRegTimeoutTimer != null) {
            mRegTimeoutTimer.start();
        }
    }

    private void stopRegTimeoutTimer() {
        if (mRegTimeoutTimer != null) {
            mRegTimeoutTimer.cancel();
        }
    }

    private void initNotifications() {
        Logger.log(LOG_TAG, "START -  Firebase Init");
        // Setup here runs to the end before the flag is set in the same method, so this flag is
        // already set when the method returns. It still counts among the flags home waits for.
        mFirebaseFacebookInitFlag = mFlagManager.createFlag();
        // Firebase Init
        initNotificationSupport();

        // Set Flag Facebook/Firebase
        mFlagManager.setFlag(mFirebaseFacebookInitFlag);
        Logger.log(LOG_TAG, "STOP -  Firebase Init (Already Logged In)");
    }

    private void initNotificationSupport() {
        mMyFirebaseMessagingManager = MyFirebaseMessagingManager.getInstance();
        NotificationUtils.initNotification(mMyFirebaseMessagingManager, mPref, mRemoteConfig);
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so a new Timer is made each time.
     * Cancelling the old one keeps its task from setting a flag on a replaced manager.
     */
    private void initTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            // Runs on the Timer's own thread, not the main thread. A finishing splash gets no
            // flag.
            @Override
            public void run() {
                Logger.log(LOG_TAG, "STOP - User Wait Timer (Timed Out)");
                if(isFinishing()) {
                    Logger.log(LOG_TAG, "STOP - User Wait Timer (Timed Out), Exit Activity already finished");
                    return;
                }
                if (mFlagManager != null) {
                    mFlagManager.setFlag(mUserWaitFlag);
                }
            }
        };
    }

    private void startTimer() {
        Logger.log(LOG_TAG, "START -  User Wait Timer " + delay + " ms");
        // The flag must exist before the task can fire. With a delay of 3000, the task sets it
        // about 3 s later unless a tap sets it first.
        mUserWaitFlag = mFlagManager.createFlag();

        mTimer.schedule(mTimerTask, delay);
    }

    /**
     * Cancelling the timer drops the pending task, so the flag is set here directly. A tap after
     * the task already ran sets the same flag a second time.
     */
    private void stopTimer() {
        Logger.log(LOG_TAG, "STOP - User Wait Timer (User Clicked)");
        if (mTimer != null) {
            mTimer.cancel();
        }
        mFlagManager.setFlag(mUserWaitFlag);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // FlagComplete Callback
    //////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onAllFlagComplete() {
        // Both this callback and the timeout's onFinish end in openHome.
        openHome();
    }

    private void handleDeeplink(Intent currentIntent) {
        // DeepLinkHelper turns the incoming intent into the intent of the next screen. finish
        // after startActivity takes the splash off the back stack.
        DeepLinkType deeplinkType = DeepLinkHelper.getDeeplinkType(currentIntent);
        Intent nextIntent = DeepLinkHelper.getDeepLinkIntent(this, deeplinkType, currentIntent);
        // A link that gives no intent (OPEN_URL without a URL) opens home, as an unknown link does.
        if (nextIntent == null) {
            nextIntent = DeepLinkHelper.getDeepLinkIntent(this, DeepLinkType.OPEN_NORMAL, currentIntent);
        }

        startActivity(nextIntent);
        finish();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Database Loader Callback
    //////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public Loader<Boolean> onCreateLoader(int id, Bundle args) {
        // Only LOADER_DB_ID builds a loader. Any other id returns null, and this activity requests
        // no other id.
        switch (id) {
            case LOADER_DB_ID:
                Logger.log(LOG_TAG, "onCreateLoader()...Database Loader");
                return new DatabaseLoader(this);

        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Boolean> loader, Boolean isLoaded) {
        switch (loader.getId()) {
            case LOADER_DB_ID:
                Logger.log(LOG_TAG, "STOP -  DB Init (Loaded = " + isLoaded + ")");
                if (isLoaded) {
                    mFlagManager.setFlag(mDatabaseInitFlag);
                    Logger.log(LOG_TAG, "Database loaded - Flag " + mDatabaseInitFlag + " is set");
                } else {
                    Toast.makeText(this, getString(R.string.db_error), Toast.LENGTH_LONG).show();
                    stopRegTimeoutTimer();
                    finish();
                }
                break;

        }
    }

    @Override
    public void onLoaderReset(Loader<Boolean> loader) {
        switch (loader.getId()) {
            case LOADER_DB_ID:
                // A reset ends the splash and both timers. stopTimer also sets the user wait flag.
                Logger.log(LOG_TAG, "STOP -  DB Init (Reset)");
                finish();
                stopRegTimeoutTimer();
                stopTimer();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A destroyed splash opens nothing, so its timers stop with it.
        stopRegTimeoutTimer();
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mFlagManager != null) {
            mFlagManager.close();
        }
    }

    /**
     * Returns whether Play is ready; recoverable and non-recoverable errors both cancel the timeout
     * and show the Play error.
     */
    private boolean handleGooglePlay(Context context) {
        // Starts false, so any status other than OK, including one the switch does not list,
        // returns false.
        boolean proceed = false;

        GooglePlayUtils.GooglePlayStatus googlePlayStatus = GooglePlayUtils.getGooglePlayServiceStatus(context);

        switch (googlePlayStatus) {
            case ERROR_RECOVERABLE:
            case ERROR_NON_RECOVERABLE:
                stopRegTimeoutTimer();
                GooglePlayUtils.handleError(this);
                break;

            case OK:
                proceed = true;
                break;
        }

        return proceed;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume so returning from the Play services resolution screen checks the
        // status again, and starts what initApp left undone without Play.
        if (handleGooglePlay(this) && mTracker == null) {
            initApp(mCurrentIntent);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Version Check
    //////////////////////////////////////////////////////////////////////////////////////////////
    private void loadVersionInfo() {
        Logger.log(LOG_TAG, "START -  Version Check");
        // This flag is set in processVersionInfo when no block applies, or later by onClickCancel.
        // An OK on a block dialog finishes without setting it.
        mVersionUpgradeFlag = mFlagManager.createFlag();

        // Load Version Info
        VersionInfo versionInfo = VersionInfoUtils.getInstance(mRemoteConfig);
        Logger.log(LOG_TAG, "versionInfo = " + versionInfo);
        processVersionInfo(versionInfo);

        Logger.log(LOG_TAG, "STOP -  Version Check");
    }

    private void processVersionInfo(VersionInfo versionInfo) {

        // A finishing splash shows no dialog and sets no flag.
        if(isFinishing()) {
            return;
        }

        int versionCode = GlobalUtils.getVersionCode(this);
        // The installed version code is passed as a string, for example code 110 becomes "110".
        String installedVersion = versionCode + "";

        // The hard block is checked first, so when both blocks apply only the hard block dialog
        // shows. Each detail decides through isVersionApplicable whether it covers the installed
        // version.
        if ((versionInfo.backendDialogDetailHardBlock != null) && (versionInfo.backendDialogDetailHardBlock.isVersionApplicable(installedVersion))) {

            showDialog(versionInfo.backendDialogDetailHardBlock);

        } else if ((versionInfo.backendDialogDetailSoftBlock != null) && (versionInfo.backendDialogDetailSoftBlock.isVersionApplicable(installedVersion))) {

            showDialog(versionInfo.backendDialogDetailSoftBlock);

        } else {
            mFlagManager.setFlag(mVersionUpgradeFlag);
        }
    }

    private void showDialog(BackendDialogDetail backendDialogDetail) {
        BackendDialogFragment backendDialogFragment = BackendDialogFragment.newInstance(backendDialogDetail);
        // The timeout would open home behind the dialog, so the user's choice decides instead.
        stopRegTimeoutTimer();

        // When finishing, no dialog shows. The timeout is already stopped by then, so the version
        // flag stays unset.
        if(!isFinishing()) {
            backendDialogFragment.show(getSupportFragmentManager(), BackendDialogFragment.TAG);
        }
    }

    @Override
    public void onClickOk(BackendDialogDetail backendDialogDetail) {
        Logger.log(LOG_TAG, "Dialog OK Click = " + backendDialogDetail.id);

        // Only the soft and hard block ids lead to the store and finish. An OK on any other id
        // leaves the version flag unset.
        if (BackendDialogFragment.ID_SOFT_BLOCK.equals(backendDialogDetail.id) ||
                BackendDialogFragment.ID_HARD_BLOCK.equals(backendDialogDetail.id)) {
            GooglePlayUtils.launchMarket(this);
            stopRegTimeoutTimer();
            finish();
        }
    }

    @Override
    public void onClickCancel(BackendDialogDetail backendDialogDetail) {
        Logger.log(LOG_TAG, "Dialog Cancel Click = " + backendDialogDetail.id);
        // Cancel lets startup go on past either block, the hard one included, by setting the
        // version flag.
        mFlagManager.setFlag(mVersionUpgradeFlag);
    }

    private void openHome(){
        // The check lets a later call do nothing once handleDeeplink has finished the activity, or
        // once the splash has finished for another reason.
        if(!isFinishing()) {
            stopRegTimeoutTimer();

            // Start Home Page and finish current activity
            handleDeeplink(mCurrentIntent);
        }
    }

}
