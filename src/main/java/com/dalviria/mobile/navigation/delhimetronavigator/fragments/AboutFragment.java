/*
 * Shows an about screen with two developer entries, each with a photo, a name label and a like
 * icon, plus banner and interstitial ads handled by the AdsFragment base class. onCreate reads
 * four messages from remote config and records a page view. onCreateView inflates the layout,
 * loads the photos from the app's assets, tints the like icons and wires the click handlers.
 * onActivityCreated sets the toolbar title and takes the host activity as the like listener when
 * it implements the interface. The remaining overrides tell the base class which ad formats and ad
 * unit ids to use.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.dalviria.mobile.common.ads.AdType;
import com.dalviria.mobile.common.fragments.ads.AdsFragment;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.ViewType;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.Tracker;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.TrackerUtils;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.DrawableUtils;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.config.MyRemoteConfig;

import de.hdodenhof.circleimageview.CircleImageView;

public class AboutFragment extends AdsFragment
{
    public static final String TAG = "AboutFragment";
    /**
     * Created in onCreate from the host activity and shared by every click handler, so each tap is
     * recorded through the same tracker.
     */
    private Tracker mTracker;

    private @Nullable
    CircleImageView mImageViewAnupam, mImageViewPriya;
    private @Nullable
    ImageView mLikeViewPriya, mLikeViewAnupam;
    private TextView mTextViewPriya, mTextViewAnupam, mTextViewReference;
    private MyRemoteConfig mRemoteConfig;

    /**
     * Read once in onCreate; the click handlers show these cached copies rather than querying
     * remote config on each tap.
     */
    private String mPriyaQuote, mAnupamQuote, mAnupamLikeMessage, mPriyankaLikeMessage;

    /**
     * Set in onActivityCreated only when the host activity implements OnDeveloperClickListener;
     * while it is null, like taps only record the tracking event.
     */
    private OnDeveloperClickListener mOnDeveloperClickListener;

    private void initRemoteConfig()
    {
        this.mRemoteConfig = MyRemoteConfig.getInstance();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must run before the getters below, which read from mRemoteConfig.
        initRemoteConfig();

        mTracker = new Tracker(getActivity());
        TrackerUtils.trackPageViewFirstLevel(mTracker, ViewType.ABOUT.toString());

        mPriyaQuote = mRemoteConfig.getPriyaFavQuote();
        mAnupamQuote = mRemoteConfig.getAnupamFavQuote();
        mAnupamLikeMessage = mRemoteConfig.getKeyAnupamLikeBtnMsg();
        mPriyankaLikeMessage = mRemoteConfig.getKeyPriyaLikeBtnMsg();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_about, container, false);

        mLikeViewPriya = (ImageView) view.findViewById(R.id.like1);
        mLikeViewAnupam = (ImageView) view.findViewById(R.id.like2);

        mImageViewPriya = (CircleImageView) view.findViewById(R.id.imageview_developer_priya);
        mImageViewAnupam = (CircleImageView) view.findViewById(R.id.imageview_developer_anupam);

        mTextViewPriya = (TextView) view.findViewById(R.id.textview_developer_priya);
        mTextViewAnupam = (TextView) view.findViewById(R.id.textview_developer_anupam);

        mTextViewReference = (TextView) view.findViewById(R.id.reference);

        // Both helpers work on the views found just above, so they must run after the lookups and
        // before the listeners are attached.
        loadImageFromAssets();
        applyTint();

        // A photo tap and a name tap do the same thing for each developer: show that developer's
        // cached quote in a long toast and record a developer-info click event.
        mImageViewPriya.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Toast.makeText(getActivity(), mPriyaQuote, Toast.LENGTH_LONG).show();
                TrackerUtils.trackDeveloperInfoClick(mTracker, "Meera Kapoor");
            }
        });

        mTextViewPriya.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Toast.makeText(getActivity(), mPriyaQuote, Toast.LENGTH_LONG).show();
                TrackerUtils.trackDeveloperInfoClick(mTracker, "Meera Kapoor");
            }
        });

        mImageViewAnupam.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Toast.makeText(getActivity(), mAnupamQuote, Toast.LENGTH_LONG).show();
                TrackerUtils.trackDeveloperInfoClick(mTracker, "Rohan Verma");
            }
        });

        mTextViewAnupam.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Toast.makeText(getActivity(), mAnupamQuote, Toast.LENGTH_LONG).show();
                TrackerUtils.trackDeveloperInfoClick(mTracker, "Rohan Verma");
            }
        });

        // A like tap always records the like event first, then passes the remote-config like
        // message to the host activity, which decides how to present it.
        mLikeViewPriya.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                TrackerUtils.trackDeveloperLike(mTracker, "Meera Kapoor");

                if (mOnDeveloperClickListener != null)
                    mOnDeveloperClickListener.onDeveloperClick(mPriyankaLikeMessage);
            }
        });

        mLikeViewAnupam.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                TrackerUtils.trackDeveloperLike(mTracker, "Rohan Verma");

                if (mOnDeveloperClickListener != null)
                    mOnDeveloperClickListener.onDeveloperClick(mAnupamLikeMessage);
            }
        });

        // The banner view is set up from this layout before either ad is requested.
        initAdViewBanner(view);
        loadAdBanner(false);
        loadAdInterstitial(false);

        return view;
    }

    /**
     * Fetches the heart icon once, tints it with the material red 500 colour and sets the result
     * on both like views.
     */
    private void applyTint()
    {
        Drawable drawable = DrawableUtils.getDrawable(getActivity(), R.drawable.ic_favorite_black_24dp);
        mLikeViewPriya.setImageDrawable(DrawableUtils.applyTint(drawable, getResources().getColor(R.color.material_red_500)));
        mLikeViewAnupam.setImageDrawable(DrawableUtils.applyTint(drawable, getResources().getColor(R.color.material_red_500)));
    }

    private void loadImageFromAssets()
    {
        Glide.with(this).load(Uri.parse("file:///android_asset/" + "meera.jpeg")).into(mImageViewPriya);
        Glide.with(this).load(Uri.parse("file:///android_asset/" + "rohan.jpg")).into(mImageViewAnupam);
    }

    private void sayThanks(String message)
    {
        Toast.makeText(getActivity(), "" + message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The title is set only when the host is an AppCompatActivity, because only that type
        // offers getSupportActionBar.
        if (getActivity() instanceof AppCompatActivity)
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.about));

        if (getActivity() instanceof OnDeveloperClickListener)
            this.mOnDeveloperClickListener = (OnDeveloperClickListener) getActivity();
    }

    /**
     * Asks the base class for the medium-rectangle banner format; the rectangle ad unit getters
     * below supply its ids.
     */
    @Override
    protected AdType getBannerType()
    {
        return AdType.BANNER_RECT;
    }

    /**
     * Backfill is on exactly when dual-banner mode is off in remote config. This reads the base
     * class's mRemoteConfig field, not the field declared in this class.
     */
    @Override
    protected boolean isBackFillEnabled()
    {
        return !super.mRemoteConfig.isAdDualBannerModeEnabled();
    }

    @Override
    protected boolean isBannerEnabled()
    {
        return true;
    }

    @Override
    protected boolean isInterstitialEnabled()
    {
        return true;
    }

    /**
     * Each ad unit id comes from its own string resource, one per ad network and format, covering
     * normal banners, rectangle banners and exit interstitials.
     */
    @Nullable
    @Override
    protected String getAdUnitFbBanner()
    {
        return getString(R.string.fb_banner_normal_about_ad_unit_id);
    }

    @Nullable
    @Override
    protected String getAdUnitAdmobBanner()
    {
        return getString(R.string.admob_banner_normal_about_ad_unit_id);
    }

    @Nullable
    @Override
    protected String getAdUnitFbBannerRectangle()
    {
        return getString(R.string.fb_banner_medium_rectangle_about_ad_unit_id);
    }

    @Nullable
    @Override
    protected String getAdUnitAdmobBannerRectangle()
    {
        return getString(R.string.admob_banner_medium_rectangle_about_ad_unit_id);
    }

    @Nullable
    @Override
    protected String getAdUnitFbInterstitial()
    {
        return getString(R.string.fb_inter_exit_about_ad_unit_id);
    }

    @Nullable
    @Override
    protected String getAdUnitAdmobInterstitial()
    {
        return getString(R.string.admob_inter_exit_about_ad_unit_id);
    }

    /**
     * This screen has no video ad units, so both video getters return null.
     */
    @Nullable
    @Override
    protected String getAdUnitAdcolonyVideo()
    {
        return null;
    }

    @Nullable
    @Override
    protected String getAdUnitAdmobVideo()
    {
        return null;
    }

    /**
     * Implemented by the host activity to receive the like message for the developer whose like
     * icon was tapped.
     */
    public interface OnDeveloperClickListener
    {
        void onDeveloperClick(String message);
    }
}
