/*
 * Lists the videos of one category in a grid and opens a details screen for the tapped one,
 * sometimes after a full-screen ad. onCreate passes the intent's Title to getVideoByCategory,
 * which keeps a realtime database listener on videos whose video_category matches. Each data
 * change rebuilds the shared list, switches between the list and no-data views, and resets the
 * grid adapter. A tap stores its index in MAINPOSITION, and ContinueIntent later reads that index
 * from the same list. onResume loads a fresh interstitial; onPause drops it and ignores taps until
 * the next resume.
 */
package com.talvemex.rasul_videolar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

public class CategoryDeatilpage extends Activity {

    /**
     * After each load exactly one of these two containers is visible: relList when videos exist,
     * relNodata when none match or the query is cancelled.
     */
    RelativeLayout relList, relNodata;
    @SuppressWarnings("deprecation")
    GridView Categoriesgrid;
    String strId, strTitle;
    Typeface tf;
    Button btnBack;
    /**
     * myTheme is a color string saved under "Color" and is parsed by Color.parseColor. While it is
     * unset it stays null and the header keeps its layout color.
     */
    SharedPreferences prefs;
    String myTheme;
    ProgressDialog progressDialog;
    private DatabaseReference mDatabase;
    private Query videoQuery;
    private ValueEventListener videoListener;
    /**
     * Shared by the grid adapter and ContinueIntent. It is cleared and refilled in place on every
     * data change, so a position always refers to the latest snapshot.
     */
    private ArrayList<VideoGeterSeter> videoGeterSeterArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crash reporting is started before any view work, so failures during setup are captured
        // too.
        Fabric.with(this, new Crashlytics());

        // This font is applied to the header and to every grid cell's title.
        tf = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Light.ttf");

        prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        myTheme = prefs.getString("Color", null);

        // The full-screen flag is set before setContentView so the layout is first drawn without
        // the status bar.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_category_deatilpage);

        // The root reference must be assigned before getVideoByCategory runs, because the query is
        // built from it.
        mDatabase = FirebaseDatabase.getInstance().getReference();

        RelativeLayout ad = findViewById(R.id.ad);

        AdView adView = findViewById(R.id.adView);

        // Only the exact resource value "YES" enables ads; onResume checks the same flag before
        // loading interstitials.
        if (getResources().getString(R.string.ADS_VISIBILITY).equals("YES")) {
            ad.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            // Any other value collapses the banner slot by zeroing the height on the container's
            // existing layout params.
            LayoutParams lParams = ad.getLayoutParams();
            lParams.height = 0;
        }

        relList = findViewById(R.id.relList);
        relNodata = findViewById(R.id.relNodata);

        RelativeLayout relHeader = findViewById(R.id.relHeader);
        if (myTheme != null) {
            relHeader.setBackgroundColor(Color.parseColor(myTheme));
        }

        btnBack = findViewById(R.id.btnBack);
        Categoriesgrid = findViewById(R.id.Categoriesgrid);

        Intent ii = getIntent();
        // The Id extra is only logged; the query matches on Title instead.
        strId = ii.getStringExtra("Id");
        Log.d("cdId", "" + strId);

        strTitle = ii.getStringExtra("Title");

        TextView txtHeader = findViewById(R.id.txtHeader);
        // The launching intent must supply Title, or toUpperCase throws a NullPointerException
        // here.
        txtHeader.setText(strTitle.toUpperCase());
        txtHeader.setTypeface(tf);

        // The category title itself is the value compared against each video's video_category
        // field.
        getVideoByCategory(getIntent().getStringExtra("Title"));

        btnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // -------------Admob Interstitial Ad
    // Start---------------------------//
    InterstitialAd mInterstitialAd;
    /**
     * Checked each time an interstitial is prepared, so no ad object is created while offline.
     */
    ConnectionDetector cd;
    /**
     * True between onPause and the next onResume; grid taps do nothing while it is set.
     */
    boolean interstitialCanceled = false;

    /**
     * Sends the tapped video's fields to Description. Position and ArraySize are sent as strings;
     * for example, a tap on the third of five cells sends "2" and "5". A null code arrives as the
     * text "null" because it is appended to an empty string.
     */
    private void ContinueIntent() {
        Intent i = new Intent(CategoryDeatilpage.this, Description.class);
        i.putExtra("Id", videoGeterSeterArrayList.get(MAINPOSITION).getId());
        i.putExtra("Position", "" + MAINPOSITION);
        i.putExtra("Code", "" + videoGeterSeterArrayList.get(MAINPOSITION).getYtcode());
        i.putExtra("Video", videoGeterSeterArrayList.get(MAINPOSITION).getVideo());
        i.putExtra("Description", videoGeterSeterArrayList.get(MAINPOSITION).getDescription());
        i.putExtra("Name", videoGeterSeterArrayList.get(MAINPOSITION).getName());
        i.putExtra("ArraySize", "" + videoGeterSeterArrayList.size());
        startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before the new ad starts loading, so taps work again as soon as the
        // screen is back.
        interstitialCanceled = false;
        if (getResources().getString(R.string.ADS_VISIBILITY).equals("YES")) {
            CallNewInsertial();
        }
    }

    /**
     * Called on every resume, so each visit gets its own ad object. When offline it returns early
     * and mInterstitialAd keeps its earlier value, which is null after onPause or on first start.
     */
    private void CallNewInsertial() {
        // InterstitialAd Code
        cd = new ConnectionDetector(this);
        if (!cd.isConnectingToInternet()) {
            return;
        }
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.AdmobFullScreenAdsID));
        requestNewInterstitial();
        // Closing the ad is what opens the details page, so a shown ad still leads to the tapped
        // video.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                ContinueIntent();
            }
        });
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        // Dropping the reference means an ad that finishes loading after the pause is never shown;
        // onResume builds a new one.
        mInterstitialAd = null;
        interstitialCanceled = true;
        super.onPause();
    }
    // -------------Admob Interstitial Ad
    // End---------------------------//

    @Override
    protected void onDestroy() {
        // videoQuery and videoListener are set in onCreate through getVideoByCategory. This
        // detaches the listener that keeps refreshing the grid, so it stops touching the views
        // after the activity is gone.
        videoQuery.removeEventListener(videoListener);
        super.onDestroy();
    }

    private void getVideoByCategory(String video_category) {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The listener stays attached until onDestroy. Every later change to matching videos reruns
        // onDataChange, rebuilds the list and replaces the adapter.
        videoQuery = mDatabase.child(Constant.VIDEO_TABLE)
                .orderByChild("video_category").equalTo(video_category);
        videoListener = videoQuery.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // The first delivery of data, even an empty result, dismisses the loading
                        // dialog.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (dataSnapshot != null) {
                            videoGeterSeterArrayList.clear();
                            for (DataSnapshot singleVideo : dataSnapshot.getChildren()) {
                                // Every video node must hold video_path. Its like, view, download
                                // and share children must be whole numbers, because a missing
                                // child is null and fails when it is unboxed to long.
                                String video_path = (String) singleVideo.child("video_path").getValue();
                                String video_description = (String) singleVideo.child("video_description").getValue();
                                String video_category = (String) singleVideo.child("video_category").getValue();
                                String video_name = (String) singleVideo.child("video_name").getValue();
                                long like = (long) singleVideo.child("like").getValue();
                                long view = (long) singleVideo.child("view").getValue();
                                long download = (long) singleVideo.child("download").getValue();
                                long share = (long) singleVideo.child("share").getValue();
                                String key = singleVideo.getKey();

                                VideoGeterSeter videoGeterSeter = new VideoGeterSeter();
                                // The code is everything after the first "=": "watch?v=abc123"
                                // gives "abc123", while "watch?v=abc&t=5" gives "abc&t=5". A path
                                // without "=" leaves the code unset.
                                if(video_path.contains("="))
                                videoGeterSeter.setYtcode(video_path.substring(video_path.indexOf("=") + 1));
                                videoGeterSeter.setDescription(video_description);
                                videoGeterSeter.setId(key);
                                videoGeterSeter.setName(video_name);
                                videoGeterSeter.setCategory(video_category);
                                // The counters are narrowed to int, so values beyond the int range
                                // wrap.
                                videoGeterSeter.setLike((int) like);
                                videoGeterSeter.setView((int) view);
                                videoGeterSeter.setDownload((int) download);
                                videoGeterSeter.setShare((int) share);
                                videoGeterSeterArrayList.add(videoGeterSeter);
                            }

                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            if (videoGeterSeterArrayList.size() == 0) {
                                relList.setVisibility(View.GONE);
                                relNodata.setVisibility(View.VISIBLE);
                            } else {
                                relNodata.setVisibility(View.GONE);
                                relList.setVisibility(View.VISIBLE);
                            }

                            // A new adapter is set on every change. It holds the same list object,
                            // not a copy.
                            Categoriesgrid.setAdapter(new CategoriesOnlineGrid(CategoryDeatilpage.this, videoGeterSeterArrayList));
                            Categoriesgrid.setOnItemClickListener(new OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // MAINPOSITION is the index into videoGeterSeterArrayList that
                                    // ContinueIntent reads, either right away or when the ad
                                    // closes.
                                    MAINPOSITION = position;

                                    if (interstitialCanceled == false) {
                                        // If the ad is missing or still loading, the details page
                                        // opens at once without an ad.
                                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                                            // The details page opens once the ad is closed
                                            mInterstitialAd.show();
                                        } else {
                                            ContinueIntent();
                                        }
                                    }

                                }
                            });
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // A denied or failed query shows the no-data view and clears the loading
                        // dialog.
                        relList.setVisibility(View.GONE);
                        relNodata.setVisibility(View.VISIBLE);
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    int MAINPOSITION;

    @SuppressWarnings("deprecation")
    public class CategoriesOnlineGrid extends BaseAdapter {
        private Activity activity;
        private LayoutInflater inflater = null;
        private ArrayList<VideoGeterSeter> data;

        public CategoriesOnlineGrid(Activity a, ArrayList<VideoGeterSeter> list) {
            activity = a;
            data = list;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return data.size();
        }

        /**
         * getItem returns the position itself, not the video object.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        public View getView(final int position, View vi, ViewGroup parent) {
            // A recycled cell is reused and only its text and image are replaced; a new cell is
            // inflated only when none is passed in.
            if (vi == null)
                vi = inflater.inflate(R.layout.grid_single, null);
            TextView txtVideo = vi.findViewById(R.id.txtVideo);
            txtVideo.setTypeface(tf);

            txtVideo.setText(data.get(position).getName());

            ImageView image = vi.findViewById(R.id.grid_image);
            String strThumImage = data.get(position).getYtcode();
            Log.d("strThumImage", "" + strThumImage);
            // The thumbnail address is built from the code, so code "abc123" requests the path
            // vi/abc123/0.jpg on the thumbnail host.
            strThumImage = "http://img.youtube.com/vi/" + strThumImage + "/0.jpg";
            // defalt_img is shown while the thumbnail loads.
            Picasso.with(CategoryDeatilpage.this).load(strThumImage).placeholder(R.drawable.defalt_img).into(image);

            return vi;
        }
    }
}
