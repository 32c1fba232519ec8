/*
 * Lets the user pick a source and a destination station and shows the token, smart card, off-peak
 * smart card and airport line fares between them, with banner and interstitial ads set up through
 * the ads base class. Stations come back from the search screen through onActivityResult, are
 * saved to preferences as ids, and are restored on an io thread when the view is created. Pressing
 * the fare button runs updateFareData on an io thread to fill the integer fare fields, then
 * updateFareUi on the main thread picks which fare panels to show. The fare fields use -1 for "no
 * fare", and a swap or a new station clears them. Both background jobs sit in one
 * CompositeDisposable that onDestroy clears.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalviria.mobile.common.ads.AdType;
import com.dalviria.mobile.common.fragments.ads.AdsFragment;
import com.dalviria.mobile.common.logs.Logger;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.ViewType;
import com.dalviria.mobile.navigation.delhimetronavigator.activities.StationSearchActivity;
import com.dalviria.mobile.navigation.delhimetronavigator.data.list.items.HomeListItem;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.fare.ConcessionHelper;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.fare.FareType;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.fare.FareUtil;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.RouteResultFilter;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.result.RouteResult;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.StationType;
import com.dalviria.mobile.navigation.delhimetronavigator.data.query.Dataquery;
import com.dalviria.mobile.navigation.delhimetronavigator.db.DbHelper;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.Tracker;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.TrackerUtils;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.pref.MyPreferenceManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Calendar;

/**
 * Fragment used for showing fare for different category like SmartCard/Token/Airport Line fare.
 *
 */

public class FareFragment extends AdsFragment {

    /**
     * Tag passed to Logger for every log line written by this fragment.
     */
    public static final String TAG = "FareFragment";

    /**
     * The two request codes must differ, because onActivityResult compares against them to decide
     * whether the picked station becomes the source or the destination; any other code returns
     * without changing anything.
     */
    private int mSrcRequestCode = 1;
    private int mDstRequestCode = 2;

    /**
     * Created in onCreate; its readable database is used from io threads for station lookup, route
     * search and fare lookup.
     */
    private DbHelper mDbh;

    /**
     * Preferences hold only the station ids, with -1 meaning no station chosen, so the pair can be
     * restored when this screen is created again.
     */
    private MyPreferenceManager mPref;

    /**
     * Null until picked or restored. loadStationDataFromPref writes these on an io thread, and the
     * main thread reads them only after that job's onComplete.
     */
    private Station mSrcStation;
    private Station mDestStation;

    private TextView mTextViewSrc;
    private TextView mTextViewDest;

    private ImageView mImageSrcView;
    private ImageView mImageDestView;

    private CheckBox mUseAirport;
    private ImageButton mImgBtnSwap;

    private View mRouteViewButton;
    private ImageView mRouteViewButtonImage;
    private TextView mRouteViewButtonText;

    /**
     * Each fare panel is one included layout: the DetailView field is the panel root used for show
     * and hide, and the type, detail and value views are looked up inside it.
     */
    private TextView mNormalFareType;
    private TextView mNormalFareDetail;
    private TextView mNormalFareValue;
    private View mNormalFareDetailView;
    private View mNormalFareView;

    private TextView mSmartCardFareType;
    private TextView mSmartCardFareDetail;
    private TextView mSmartCardFareValue;
    private View mSmartCardFareDetailView;
    private View mSmartCardFareView;

    private TextView mSmartCardNonPeakFareType;
    private TextView mSmartCardNonPeakFareDetail;
    private TextView mSmartCardNonPeakFareValue;
    private View mSmartCardNonPeakFareDetailView;
    private View mSmartCardNonPeakFareView;

    private TextView mAirportFareType;
    private TextView mAirportFareDetail;
    private TextView mAirportFareValue;
    private View mAirportFareDetailView;
    private View mAirportFareView;

    /**
     * Hidden by default and shown by updateFareUi only when weekend or holiday concession applies.
     */
    private TextView mTextViewDiscountedFare;

    /**
     * Reset in onCreate. Every concession and detail-text check uses this instant, so the day is
     * taken from when the fragment was created, not from when the button is pressed.
     */
    private Calendar mCalendar = Calendar.getInstance();

    /**
     * Fares for the best route without the airport line. clearFareData sets them to -1, and the
     * display code prints "--" for any value of 0 or less.
     */
    private int mFare;
    private int mSmartCardFare;
    private int mSmartCardNonPeakFare;

    /**
     * Fares for the best route that uses the airport line, with the same -1 convention as the
     * normal fares.
     */
    private int mAirportFare;
    private int mSmartCardFareAirport;
    private int mSmartCardNonPeakFareAirport;

    private Tracker mTracker;

    /**
     * Collects the subscriptions of both background jobs so onDestroy can dispose them in one
     * call.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tracker and the page view are recorded once per fragment creation, before any view
        // exists.
        mTracker  = new Tracker(getActivity());
        TrackerUtils.trackPageViewFirstLevel(mTracker, ViewType.FARE.toString());
        mPref     = new MyPreferenceManager(getActivity());
        // The helpers are created here, so onCreateView and the background jobs it starts can rely
        // on them.
        mDbh      = new DbHelper(getActivity());
        mCalendar = Calendar.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_fare, container, false);

        mImgBtnSwap = (ImageButton) view.findViewById(R.id.btn_swap);
        mTextViewSrc = (TextView) view.findViewById(R.id.txt_source);
        mTextViewDest = (TextView) view.findViewById(R.id.txt_destination);

        mImageSrcView  = (ImageView) view.findViewById(R.id.src_search_icon);
        mImageDestView = (ImageView) view.findViewById(R.id.dst_search_icon);

        // The four fare panels share one inner layout, so each block looks up the same ids inside
        // its own panel root to reach different views.
        mNormalFareDetailView  = view.findViewById(R.id.normal_fare_layout);
        mNormalFareType        = (TextView)mNormalFareDetailView.findViewById(R.id.fare_type);
        mNormalFareDetail      = (TextView) mNormalFareDetailView.findViewById(R.id.fare_detail);
        mNormalFareView        = mNormalFareDetailView.findViewById(R.id.fare_data);
        mNormalFareValue       = (TextView) mNormalFareView.findViewById(R.id.txt_data);

        mSmartCardFareDetailView  = view.findViewById(R.id.smart_card_fare_layout);
        mSmartCardFareType        = (TextView)mSmartCardFareDetailView.findViewById(R.id.fare_type);
        mSmartCardFareDetail      = (TextView) mSmartCardFareDetailView.findViewById(R.id.fare_detail);
        mSmartCardFareView        = mSmartCardFareDetailView.findViewById(R.id.fare_data);
        mSmartCardFareValue       = (TextView) mSmartCardFareView.findViewById(R.id.txt_data);

        mSmartCardNonPeakFareDetailView  = view.findViewById(R.id.smart_card_non_peak_fare_layout);
        mSmartCardNonPeakFareType        = (TextView)mSmartCardNonPeakFareDetailView.findViewById(R.id.fare_type);
        mSmartCardNonPeakFareDetail      = (TextView) mSmartCardNonPeakFareDetailView.findViewById(R.id.fare_detail);
        mSmartCardNonPeakFareView        = mSmartCardNonPeakFareDetailView.findViewById(R.id.fare_data);
        mSmartCardNonPeakFareValue       = (TextView) mSmartCardNonPeakFareView.findViewById(R.id.txt_data);

        mAirportFareDetailView  = view.findViewById(R.id.airport_fare_layout);
        mAirportFareType        = (TextView)mAirportFareDetailView.findViewById(R.id.fare_type);
        mAirportFareDetail      = (TextView) mAirportFareDetailView.findViewById(R.id.fare_detail);
        mAirportFareView        = mAirportFareDetailView.findViewById(R.id.fare_data);
        mAirportFareValue       = (TextView) mAirportFareView.findViewById(R.id.txt_data);

        mTextViewDiscountedFare = (TextView) view.findViewById(R.id.txt_discounted_fare);
        // Starts hidden so nothing about discounts shows before any fare has been computed.
        mTextViewDiscountedFare.setVisibility(View.GONE);

        mUseAirport = (CheckBox) view.findViewById(R.id.checkbox_airport_line);

        mRouteViewButton = view.findViewById(R.id.btn_show_fare);
        mRouteViewButtonImage = (ImageView) mRouteViewButton.findViewById(R.id.info_image);
        mRouteViewButtonText  = (TextView) mRouteViewButton.findViewById(R.id.info_text);
        // The show-fare button reuses the fare icon from the home list, so it matches the home
        // screen entry.
        mRouteViewButtonImage.setImageDrawable(HomeListItem.getHomeListItemDrawable(getActivity(), ViewType.FARE));
        mRouteViewButtonText.setText(R.string.show_fare);


        // Both the source text and its icon open the station search with the source request code;
        // the result arrives in onActivityResult.
        mTextViewSrc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), StationSearchActivity.class);
                startActivityForResult(intent, mSrcRequestCode);
            }
        });

        mImageSrcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), StationSearchActivity.class);
                startActivityForResult(intent, mSrcRequestCode);
            }
        });

        // The destination text and icon use the destination request code, so the result fills the
        // other field.
        mTextViewDest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), StationSearchActivity.class);
                startActivityForResult(intent, mDstRequestCode);
            }
        });

        mImageDestView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), StationSearchActivity.class);
                startActivityForResult(intent, mDstRequestCode);
            }
        });

        // The checkbox is visible only when both a normal and an airport fare exist, and clicking
        // it just switches panels without recomputing fares.
        mUseAirport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAirportCheckboxClicked();
            }
        });

        //On click swap source and destination.
        mImgBtnSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Swap of station values.
                Station temp = mDestStation;
                // Null values are swapped too: with source A and no destination, the swap leaves
                // no source and destination A.
                mDestStation = mSrcStation;
                mSrcStation  = temp;
                // Saves the swapped pair so it is restored the same way next time, then clears
                // fares because they were for the old direction.
                updatePref();
                updateStationUi();
                clearFareInfo();
            }
        });

        mRouteViewButton.setOnClickListener(v -> {
            // Fares are computed only when both stations are set; otherwise the toast says which
            // one is missing.
            if(isValidStation()) {
                updateFare();
            }
            else{
                showToast();
            }
        });

        // Hides all fare panels and sets the fares to -1 until the user asks for a fare.
        clearFareInfo();

        //load stations from preference
        loadStationFromPref();
        // Banner and interstitial loading are handled by the ads base class, using the ad unit
        // getters overridden at the end of this class.
        initAdViewBanner(view);
        loadAdBanner(false);
        loadAdInterstitial(false);
        return  view;
    }

    private void updatePref() {
        // A null station is stored as -1, the same value loadStationDataFromPref checks before it
        // queries the database.
        if(mSrcStation != null) {
            mPref.setSourceStation(mSrcStation.stationId);
        }
        else
        {
            mPref.setSourceStation(-1);
        }

        if(mDestStation != null) {
            mPref.setDestinationStation(mDestStation.stationId);
        }
        else
        {
            mPref.setDestinationStation(-1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Only RESULT_OK is handled, so a cancelled search leaves the current choice as it is.
        if(resultCode == Activity.RESULT_OK) {
            Bundle bundle = result.getExtras();
            boolean isStationSet = false;
            //Get Source Station.
            if (requestCode == mSrcRequestCode) {
                // The picked station is passed back under the search screen's own key.
                Station station = bundle.getParcelable(StationSearchActivity.KEY_STATION);
                //If no result is selected, the returned station is blank; keep the earlier
                //selected source in that case instead of setting it to blank.
                if(station != null) {
                    mSrcStation = station;
                    mPref.setSourceStation(mSrcStation.stationId);
                    isStationSet = true;
                }
                // Tracking runs whenever a source exists after the result, even when the earlier
                // source was kept because nothing new was picked.
                if (mSrcStation != null) {
                    TrackerUtils.trackStationSelectSource(mTracker, mSrcStation.stationName, ViewType.FARE);
                }
            }
            //Get Destination Station.
            else if (requestCode == mDstRequestCode) {
                Station station = bundle.getParcelable(StationSearchActivity.KEY_STATION);
                //If no result is selected, the returned station is blank; keep the earlier
                //selected destination in that case instead of setting it to blank.
                if(station != null) {
                    mDestStation = station;
                    mPref.setDestinationStation(mDestStation.stationId);
                    isStationSet = true;
                }
                if (mDestStation != null) {
                    TrackerUtils.trackStationSelectDestination(mTracker, mDestStation.stationName, ViewType.FARE);
                }
            }
            else {
                // An unknown request code stops here, so neither the UI nor the fares are touched.
                return;
            }
            //Finally update ui values.
            if(isStationSet) {
                // The station text is refreshed and the old fares cleared only when a station was
                // actually replaced, so a blank result keeps the fares already on screen.
                updateStationUi();
                clearFareInfo();
            }

        }
    }

    /**
     * The filter step runs updateFareData as a side effect on an io thread and always returns
     * true, so the single item passes through. onComplete then runs on the main thread to draw the
     * result. The dialog is set up in onSubscribe, which runs on the calling main thread before
     * the io work starts.
     */
    private void updateFare() {
        //Calculates the fare in background and shows it when done.
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        // The emitted string is only a trigger; onNext ignores it.
        Observable.just("Calculating Fare")
                .filter(s -> {
                    updateFareData();
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // Disposed in onDestroy, while its window is still there to take the dialog away
                .doOnDispose(progressDialog::dismiss)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        Logger.log(TAG, "onSubscribe() updateFare() Thread = " + Thread.currentThread());
                        // The disposable is added before the activity check, so onDestroy still
                        // disposes this job even when no dialog was shown.
                        mCompositeDisposable.add(d);
                        if (getActivity() == null || getActivity().isFinishing())
                            return;
                        // The dialog cannot be cancelled by touch or by the back button, so the
                        // user waits until the fares are ready.
                        progressDialog.setIndeterminate(true);
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setMessage(getString(R.string.loading_fare));
                        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                // Returning true for a back press that was not cancelled consumes
                                // it, so the dialog stays; every other key returns false and is
                                // handled normally.
                                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                                    if (!event.isCanceled()) {
                                        if(progressDialog.isShowing()) {
                                        }
                                        return true;
                                    }
                                }
                                return false;
                            }
                        });
                        progressDialog.show();

                    }

                    @Override
                    public void onNext(String value) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log(TAG, "onError() updateFare() " + e);
                        // When the activity is gone or finishing, the dialog is left alone and the
                        // fare panels are not updated.
                        if (getActivity() == null || getActivity().isFinishing())
                            return;
                        //Dismiss the dialog
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        Logger.log(TAG, "onComplete() updateFare() Thread = " + Thread.currentThread());
                        if (getActivity() == null || getActivity().isFinishing())
                            return;
                        // The panels are drawn before the dialog closes, so the user never sees an
                        // empty fare area in between.
                        updateFareUi();
                        progressDialog.dismiss();
                    }
                });
    }

    private void loadStationFromPref() {
        // Same pattern as updateFare: the saved stations are loaded on an io thread, and their
        // names are shown on the main thread in onComplete.
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        //Loads the saved stations in background and shows them when done.
        Observable.just("Load Stations")
                .filter(s -> {
                    // Runs the database lookup off the main thread; the filter always passes the
                    // item through so onComplete is reached.
                    loadStationDataFromPref();
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // Disposed in onDestroy, while its window is still there to take the dialog away
                .doOnDispose(progressDialog::dismiss)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        Logger.log(TAG, "onSubscribe() updateFare() Thread = " + Thread.currentThread());
                        mCompositeDisposable.add(d);
                        if (getActivity() == null || getActivity().isFinishing())
                            return;
                        // The dialog blocks input in the same way as the fare dialog, with the
                        // loading-stations message instead.
                        progressDialog.setIndeterminate(true);
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setMessage(getString(R.string.loading_stations));
                        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                // Back presses that were not cancelled are consumed, so the load
                                // cannot be skipped by leaving the dialog open and pressing back.
                                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                                    if (!event.isCanceled()) {
                                        if(progressDialog.isShowing()) {
                                        }
                                        return true;
                                    }
                                }
                                return false;
                            }
                        });
                        progressDialog.show();

                    }

                    @Override
                    public void onNext(String value) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log(TAG, "onError() loadStationFromPref() " + e);
                        // On error the station text is not refreshed, so the source and
                        // destination placeholders stay in place.
                        if (getActivity() == null || getActivity().isFinishing())
                            return;
                        //Dismiss the dialog
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        Logger.log(TAG, "onComplete() updateFare() Thread = " + Thread.currentThread());
                        if (getActivity() == null || getActivity().isFinishing())
                            return;
                        // Station names are written only here, after the io thread has set both
                        // station fields.
                        updateStationUi();
                        progressDialog.dismiss();
                    }
                });
    }

    private boolean isConcessionFareActive() {
        // Concession applies when ConcessionHelper reports either a weekend or a national holiday
        // for mCalendar; the two checks are simply ORed.
        boolean condition = false;
        if(ConcessionHelper.isWeekend(mCalendar)) {
            condition = true;
        }
        else if(ConcessionHelper.isNationalHoliday(mCalendar)) {
            condition = true;
        }
        return condition;
    }

    public void updateFareData() {
        // Runs on an io thread and only changes fields; the UI is left to updateFareUi.
        Logger.log(TAG, "updateFareData() Thread = " + Thread.currentThread());
        // Clearing first means any route that is not found leaves its fares at -1.
        clearFareData();
        //Check Source and destination Station to be not null.
        if(mSrcStation == null || mDestStation == null)
        {
            return;
        }
        RouteResult routeNormal =  null;
        RouteResult routeAirport = null;
        //Get route for 2 stations, first one using airport line and first one not using it.
        for(RouteResult route : RouteResultFilter.getTopRoutes(
               mDbh.getReadableDatabase(), mSrcStation, mDestStation)){
            if(route.usingAirportLine){
                if(routeAirport == null){
                    routeAirport = route;
                }
            }
            else
            {
                if(routeNormal == null){
                    routeNormal = route;
                }
            }
        }
        // Computed once, so the smart card fare type and the off-peak skip below agree.
        boolean isConcessionFareActive = isConcessionFareActive();
        if(routeNormal != null)
        {

            // The token fare comes from the route itself, while smart card fares are looked up per
            // route with a fare type: the concession type on concession days, otherwise the normal
            // type.
            mFare  = routeNormal.fare;
            mSmartCardFare = FareUtil.getFare(mDbh.getReadableDatabase(), mSrcStation, mDestStation,
                    routeNormal.route, isConcessionFareActive?FareType.CONCESSION_SMARTCARD:FareType.NORMAL_SMARTCARD);
            // The off-peak fare is looked up only on non-concession days; on other days it stays
            // -1, which matches showNormalFare hiding that panel.
            if(!isConcessionFareActive){
                mSmartCardNonPeakFare = FareUtil.getFare(mDbh.getReadableDatabase(), mSrcStation, mDestStation,
                        routeNormal.route, FareType.NORMAL_SMARTCARD_NONPEAK);
            }
        }
        if(routeAirport != null)
        {
            // For the airport route the smart card fare always uses the normal smart card type,
            // whatever the day.
            mAirportFare = routeAirport.fare;
            mSmartCardFareAirport = FareUtil.getFare(mDbh.getReadableDatabase(), mSrcStation, mDestStation,
                    routeAirport.route, FareType.NORMAL_SMARTCARD);
        }
    }

    private void updateFareUi() {
        // Runs on the main thread after updateFareData has finished on the io thread.
        Logger.log(TAG, "updateFareUi() Thread = " + Thread.currentThread());
        // Starts from all panels hidden, so each case below only has to show what applies.
        clearFareUi();
        //Check Source and destination Station to be not null.
        if(!isValidStation())
        {
            return;
        }

        // Uses the same calendar as updateFareData, so the discount notice matches the fare type
        // that was used.
        if(isConcessionFareActive()) {
            mTextViewDiscountedFare.setVisibility(View.VISIBLE);
            mTextViewDiscountedFare.setText(R.string.discounted_fare_applicable);
        }
        else
        {
            mTextViewDiscountedFare.setVisibility(View.GONE);
        }
        // Neither route gave a fare, so everything stays hidden except the discount notice.
        if(mAirportFare == -1 && mFare == -1){

        }
        else if(mAirportFare != -1 && mFare != -1){
            // Both fares exist: the normal panels are shown first, and the checkbox lets the user
            // switch to the airport fare.
            showAirportCheckBox(true);
            showNormalFare();
        }
        else if(mAirportFare != -1 && mFare == -1){
            // Only the airport route exists, so its panel is shown directly and the checkbox stays
            // hidden.
            showAirportCheckBox(false);
            showAirportFare();
        }
        else{
            // Only the normal route exists.
            showAirportCheckBox(false);
            showNormalFare();
        }
    }



    private void clearFareInfo() {
        // Data and view are cleared together, so a hidden panel never keeps a fare from an earlier
        // pair of stations.
        clearFareData();
        //Clear view.
        clearFareUi();
    }

    private void clearFareUi() {
        mNormalFareDetailView.setVisibility(View.GONE);
        mSmartCardFareDetailView.setVisibility(View.GONE);
        mSmartCardNonPeakFareDetailView.setVisibility(View.GONE);
        mAirportFareDetailView.setVisibility(View.GONE);
        mTextViewDiscountedFare.setVisibility(View.GONE);
        // Hides the checkbox but keeps its checked state.
        showAirportCheckBox(false);
    }

    private void showNormalFareDetail() {
        mNormalFareType.setText(R.string.token_fare);

        // The detail label follows the same weekend or holiday test as isConcessionFareActive.
        if(ConcessionHelper.isWeekend(mCalendar) || ConcessionHelper.isNationalHoliday(mCalendar)){
            mNormalFareDetail.setText(R.string.sun_26jan_15aug_2oct);
        }
        else {
            mNormalFareDetail.setText(R.string.mon_to_sat);
        }
        // Any fare of 0 or less, including -1, is shown as "--".
        mNormalFareValue.setText(mFare>0?""+mFare:"--");
    }

    private void showAirportFareDetail() {
        mAirportFareType.setText(R.string.airport_fare);
        mAirportFareDetail.setText(R.string.fare_airport_line);
        mAirportFareValue.setText(mAirportFare>0?""+mAirportFare:"--");
    }

    private void showSmartCardFareDetail() {
        // INVISIBLE rather than GONE keeps the line's space, so this panel lines up with the
        // others.
        mSmartCardFareDetail.setVisibility(View.INVISIBLE);
        mSmartCardFareType.setText(R.string.smart_card_fare);
        mSmartCardFareValue.setText(mSmartCardFare>0?""+mSmartCardFare:"--");
    }

    private void showSmartCardNonPeakFareDetail() {
        mSmartCardNonPeakFareType.setText(R.string.smart_card_fare);
        mSmartCardNonPeakFareDetail.setText(R.string.non_peak_hrs);
        mSmartCardNonPeakFareValue.setText(mSmartCardNonPeakFare>0?""+mSmartCardNonPeakFare:"--");
    }

    private void showNormalFare() {
        mNormalFareDetailView.setVisibility(View.VISIBLE);
        mSmartCardFareDetailView.setVisibility(View.VISIBLE);
        mAirportFareDetailView.setVisibility(View.GONE);
        showNormalFareDetail();
        showSmartCardFareDetail();
        // The off-peak panel is hidden on concession days, when its fare was never computed, and
        // also when both stations are AQUA type.
        if(ConcessionHelper.isWeekend(mCalendar) || ConcessionHelper.isNationalHoliday(mCalendar) || isAquaStationOnly()) {
            mSmartCardNonPeakFareDetailView.setVisibility(View.GONE);
        }
        else
        {
            mSmartCardNonPeakFareDetailView.setVisibility(View.VISIBLE);
            showSmartCardNonPeakFareDetail();
        }
    }

    private boolean isAquaStationOnly(){
        boolean isAqua = false;
        // Both stations must be non-null and AQUA; if either is missing the result is false.
        if(mSrcStation != null && mSrcStation.getStationTypeInfo() == StationType.AQUA
                && mDestStation != null && mDestStation.getStationTypeInfo() == StationType.AQUA)
        {
            isAqua = true;
        }
        return isAqua;
    }

    private void showAirportCheckBox(boolean show){
        // Shows or hides the checkbox by visibility only; its checked state is not changed.
        if(show)
        {
            mUseAirport.setVisibility(View.VISIBLE);
        }else{
            mUseAirport.setVisibility(View.GONE);
        }
    }

    private void onAirportCheckboxClicked() {
        //If checkbox visible and need show airport fare.
        if(mUseAirport.isChecked()){
            showAirportFare();
        }else{
            showNormalFare();
        }
    }

    private void showAirportFare() {
        // All three normal panels are hidden so only the airport panel is visible.
        mNormalFareDetailView.setVisibility(View.GONE);
        mSmartCardFareDetailView.setVisibility(View.GONE);
        mSmartCardNonPeakFareDetailView.setVisibility(View.GONE);
        mAirportFareDetailView.setVisibility(View.VISIBLE);
        showAirportFareDetail();
    }

    public void updateStationUi() {
        // Uses the Hindi name when isHindiEnabled is true, and the placeholder string when no
        // station is set.
        if(mSrcStation != null) {
            if(isHindiEnabled()){
                mTextViewSrc.setText(mSrcStation.stationHindiName);
            }
            else{
                mTextViewSrc.setText(mSrcStation.stationName);
            }
        }
        else{
            mTextViewSrc.setText(R.string.source);
        }

        if(mDestStation != null){
            if(isHindiEnabled()){
                mTextViewDest.setText(mDestStation.stationHindiName);
            }
            else {
                mTextViewDest.setText(mDestStation.stationName);
            }
        }
        else{
            mTextViewDest.setText(R.string.destination);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every job still running; the doOnDispose step in each job dismisses its dialog
        // at this point.
        mCompositeDisposable.clear();
    }

    private void loadStationDataFromPref() {
        // Runs on an io thread. Each station is looked up only when its saved id is not -1, so a
        // field with no saved id keeps its current value.
        long startTime = System.currentTimeMillis();
        int srcId  = mPref.getSourceStation();
        int destId = mPref.getDestinationStation();
        if(srcId != -1)
        {
            mSrcStation  = Dataquery.getStation(mDbh.getReadableDatabase(), srcId);
        }
        if(destId != -1)
        {
            mDestStation = Dataquery.getStation(mDbh.getReadableDatabase(), destId);
        }
        // Logs the lookup time and both stations so slow station loads can be measured.
        Logger.log(TAG,"loadLastStationsData() Time taken = " +(System.currentTimeMillis() - startTime)
                + " for src = "+mSrcStation + ", dest = "+ mDestStation + " Thread = "+Thread.currentThread());
    }

    private void showToast() {
        // Picks one message for the missing combination; when both stations are set it shows
        // nothing.
        if(mSrcStation == null && mDestStation == null) {
            Toast.makeText(getActivity(), getString(R.string.invalid_src_dest), Toast.LENGTH_SHORT).show();
        }
        else if(mSrcStation == null) {
            Toast.makeText(getActivity(), getString(R.string.invalid_src), Toast.LENGTH_SHORT).show();
        }
        else if(mDestStation == null) {
            Toast.makeText(getActivity(), getString(R.string.invalid_dest), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //Set the action bar title.
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.fare));
        }
    }

    @Override
    protected AdType getBannerType() {
        // The ad overrides below give the base class the rectangle banner type and the ad unit ids
        // from string resources; null means that video unit is not used on this screen.
        return AdType.BANNER_RECT;
    }

    @Override
    protected String getAdUnitFbBanner() {
        return getString(R.string.fb_banner_normal_fare_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdcolonyVideo() {
        return null;
    }

    @Override
    protected String getAdUnitAdmobBanner() {
        return getString(R.string.admob_banner_normal_fare_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdmobVideo() {
        return null;
    }

    @Override
    protected String getAdUnitFbBannerRectangle() {
        return getString(R.string.fb_banner_medium_rectangle_fare_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdmobBannerRectangle() {
        return getString(R.string.admob_banner_medium_rectangle_fare_ad_unit_id);
    }

    @Override
    protected String getAdUnitFbInterstitial() {
        return getString(R.string.fb_inter_exit_fare_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdmobInterstitial() {
        return getString(R.string.admob_inter_exit_fare_ad_unit_id);
    }

    @Override
    protected boolean isBannerEnabled() {
        return true;
    }

    @Override
    protected boolean isBackFillEnabled() {
        // Back fill is turned off when remote config enables dual banner mode.
        return !mRemoteConfig.isAdDualBannerModeEnabled();
    }

    @Override
    protected boolean isInterstitialEnabled() {
        return true;
    }

    private void clearFareData() {
        //Reset all fares to -1 (not available).
        mFare = -1;
        mSmartCardFare = -1;
        mSmartCardNonPeakFare = -1;
        mAirportFare = -1;
        mSmartCardFareAirport = -1;
        mSmartCardNonPeakFareAirport = -1;
    }

    private boolean isValidStation(){
        // Only the presence of both stations is checked; choosing the same station for both still
        // counts as valid.
        if(mSrcStation != null && mDestStation != null){
            return true;
        }
        return false;
    }
}
