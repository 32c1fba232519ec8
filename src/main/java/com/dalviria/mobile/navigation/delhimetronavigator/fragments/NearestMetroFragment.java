/*
 * Shows the device's GPS position on demand. A button click reads the secure location settings to
 * see whether the GPS provider is on. If it is off, a dialog offers the system location settings
 * screen. If it is on and a location permission is held, the fragment registers itself with the
 * LocationManager as the GPS update listener. Each update then shows a toast and writes latitude
 * and longitude into two text views until onDestroyView unregisters the fragment.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.fragments;

import android.Manifest;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.dalviria.mobile.common.ads.AdType;
import com.dalviria.mobile.common.fragments.ads.AdsFragment;
import com.dalviria.mobile.navigation.delhimetronavigator.R;

/**
 * Implements LocationListener itself, so the same instance goes to requestLocationUpdates and to
 * removeUpdates; only onLocationChanged does any work.
 */
public class NearestMetroFragment extends AdsFragment implements LocationListener {

    public static final String TAG = "NearestMetroFragment";

    /**
     * Set in onCreateView and used again in onDestroyView, so onDestroyView relies on onCreateView
     * having run.
     */
    private LocationManager mLocationManager = null;
    private Button mGetLoc = null;
    private TextView mLongitude = null;
    private TextView mLatitude = null;

    /**
     * Holds the result of the latest click's provider check; nothing else reads it.
     */
    private Boolean mGpsStatus = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base onCreateView result is not used; this fragment inflates and returns its own
        // layout.
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_nearest_metro, container, false);

        mGetLoc = (Button) rootView.findViewById(R.id.loc_button);
        mLongitude = (TextView) rootView.findViewById(R.id.longitude_text);
        mLatitude = (TextView) rootView.findViewById(R.id.latitude_text);

        // LOCATION_SERVICE is the static Context constant, reached through the activity instance.
        mLocationManager = (LocationManager) getActivity().getSystemService(getActivity().LOCATION_SERVICE);

        mGetLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The provider state is read fresh on every click, so turning GPS on in settings
                // takes effect on the next click.
                mGpsStatus = displayGpsStatus();
                if (mGpsStatus) {
                    // Either fine or coarse permission is enough to pass. When neither is granted,
                    // the click returns without requesting updates and without any message.
                    if (ActivityCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat
                            .checkSelfPermission(getActivity(),
                                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager
                            .PERMISSION_GRANTED) {
                        return;
                    }
                    // The arguments mean at least 3 ms between updates and at least 50 m of
                    // movement. Updates keep arriving until onDestroyView removes the listener.
                    mLocationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER, 3, 50, NearestMetroFragment.this);
                } else {
                    alertbox("Gps Status!!", "Your GPS is: OFF");
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // onLocationChanged needs the activity and this view, so updates stop when the view goes.
        mLocationManager.removeUpdates(this);
        super.onDestroyView();
    }

    //Check weather GPS provider is enabled or not
    private Boolean displayGpsStatus() {
        // Reads the GPS provider state from the secure settings through the activity's
        // ContentResolver; the if/else below just returns that boolean.
        ContentResolver contentResolver = getActivity().getContentResolver();
        boolean gpsStatus = Settings.Secure.isLocationProviderEnabled(contentResolver, LocationManager.GPS_PROVIDER);
        if (gpsStatus) {
            return true;

        } else {
            return false;
        }
    }

    protected void alertbox(String title, String mymessage) {
        // The dialog is not cancelable, so back or an outside touch does not close it; the user
        // must pick one of the two buttons.
        new AlertDialog.Builder(getActivity()).setMessage(
                "Your Device's GPS is Disable").setCancelable(
                false).setTitle("** Gps Status **")
                .setPositiveButton("Gps On",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Opens the system location settings screen, from which the user
                                // can turn on GPS.
                                Intent myIntent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(myIntent);
                                // The dialog is dismissed after the settings screen is launched.
                                // Nothing re-checks GPS on return, so the user has to click the
                                // button again.
                                dialog.cancel();
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // cancel the dialog box
                                dialog.cancel();
                            }
                        })
                .create()
                .show();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Updates were requested from a click on the main thread, so callbacks arrive on its
        // looper and can set views directly. Example: a fix at 28.61, 77.21 gives "Longitude:
        // 77.21" and "Latitude: 28.61", with the doubles in Java's default string form.
        Toast.makeText(getActivity(), "Location changed : Lat: " + location
                .getLatitude() + " Lng: " + location.getLongitude(), Toast.LENGTH_SHORT).show();

        String longitude = "Longitude: " + location.getLongitude();

        String latitude = "Latitude: " + location.getLatitude();

        mLongitude.setText(longitude);
        mLatitude.setText(latitude);
    }

    /**
     * Status changes, enabling and disabling of the provider are ignored, so the last shown
     * coordinates stay on screen.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Every ad unit getter here returns null and every enable flag returns false, so this screen
     * declares no ads to the base class.
     */
    @Override
    protected String getAdUnitAdcolonyVideo() {
        return null;
    }

    @Override
    protected String getAdUnitFbInterstitial() {
        return null;
    }

    @Override
    protected String getAdUnitAdmobInterstitial() {
        return null;
    }

    @Override
    protected AdType getBannerType() {
        return null;
    }

    @Override
    protected boolean isBackFillEnabled() {
        return false;
    }

    @Override
    protected String getAdUnitFbBanner() {
        return null;
    }

    @Override
    protected String getAdUnitAdmobBanner() {
        return null;
    }

    @Override
    protected String getAdUnitFbBannerRectangle() {
        return null;
    }

    @Override
    protected String getAdUnitAdmobBannerRectangle() {
        return null;
    }

    @Override
    protected String getAdUnitAdmobVideo() {
        return null;
    }

    @Override
    protected boolean isBannerEnabled() {
        return false;
    }

    @Override
    protected boolean isInterstitialEnabled() {
        return false;
    }
}
