/*
 * Shows a full-screen menu of six season buttons. Tapping a button starts LevelActivity with the
 * int extra "season" set to that button's number, from 1 to 6. It also adds a banner ad to the
 * LL_Season_ads container and pauses, resumes and destroys the ad along with the activity.
 * onCreate lays out the view before intitlize and createAds, because both look up views by id.
 */
package com.taldevel.traindrive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SeasonActivity extends Activity implements OnClickListener {


    Button bSeason1, bSeason2, bSeason3, bSeason4, bSeason5, bSeason6;

    private AdView adView;
    /* Your ad unit id. Replace with your actual ad unit id. */

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.season_view);
        intitlize();
        createAds();

    }

    /**
     * Each button sends its clicks to this activity's onClick, which tells them apart by view id.
     */
    private void intitlize() {
        bSeason1 = (Button) findViewById(R.id.bSeason1);
        bSeason2 = (Button) findViewById(R.id.bSeason2);
        bSeason3 = (Button) findViewById(R.id.bSeason3);
        bSeason4 = (Button) findViewById(R.id.bSeason4);
        bSeason5 = (Button) findViewById(R.id.bSeason5);
        bSeason6 = (Button) findViewById(R.id.bSeason6);


        bSeason1.setOnClickListener(this);
        bSeason2.setOnClickListener(this);
        bSeason3.setOnClickListener(this);
        bSeason4.setOnClickListener(this);
        bSeason5.setOnClickListener(this);
        bSeason6.setOnClickListener(this);



    }

    @Override
    public void onClick(View v) {
        // A new bundle and intent are made for every click. A view whose id matches no case starts
        // nothing.
        Bundle bundle = new Bundle();
        Intent showLevels = new Intent(this, LevelActivity.class);

        switch (v.getId()) {
            case R.id.bSeason1:
                // For example, tapping bSeason3 stores season = 3, which LevelActivity receives as
                // its extras.
                bundle.putInt("season",1);
                showLevels.putExtras(bundle);
                startActivity(showLevels);

                break;
            case R.id.bSeason2:
                bundle.putInt("season",2);
                showLevels.putExtras(bundle);
                startActivity(showLevels);

                break;
            case R.id.bSeason3:
                bundle.putInt("season",3);
                showLevels.putExtras(bundle);
                startActivity(showLevels);
                break;
            case R.id.bSeason4:
                bundle.putInt("season",4);
                showLevels.putExtras(bundle);
                startActivity(showLevels);
                break;
            case R.id.bSeason5:
                bundle.putInt("season",5);
                showLevels.putExtras(bundle);
                startActivity(showLevels);
                break;
            case R.id.bSeason6:
                bundle.putInt("season",6);
                showLevels.putExtras(bundle);
                startActivity(showLevels);
                break;


        }
    }

    /**
     * The banner is built in code, given its unit id, and added to the layout before the ad
     * request loads it.
     */
    private void createAds() {
        // Create the adView
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);


        LinearLayout layout = (LinearLayout) findViewById(R.id.LL_Season_ads);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView is only set in createAds, so this check keeps the callback from failing if no ad
        // view was made.
        if (adView != null) {
            adView.resume();

        }
    }

    @Override
    public void onPause() {
        // The ad is paused before the superclass call, and it is destroyed the same way in
        // onDestroy.
        if (adView != null) {
            adView.pause();

        }
        super.onPause();
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
