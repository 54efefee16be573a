/*
 * Shows one season's levels as a grid of buttons and starts the game screen for a chosen unlocked
 * level. The season comes from the launching intent; the raw level JSON is scanned for entries of
 * that season, and LevelLockUnlock supplies how many of them are unlocked. Buttons get 1-based ids
 * from Function.IJtoSingleK, so a button id doubles as the level number within the season. A click
 * hands Main the level's JSON position plus whether winning it should unlock the next level or the
 * next season's first level. A banner ad is added below and follows the activity's pause, resume
 * and destroy calls.
 */
package com.taldevel.traindrive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.taldevel.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class LevelActivity extends Activity implements View.OnClickListener{
	TableLayout tableLayout;
	private ImageView tag;
	public static final int maxRow=4;
	public static final int maxColumn=6;
	/**
	 * Defaults to 1 but is replaced by the "season" intent extra; initilize fails if that extras
	 * bundle is absent.
	 */
	private int season=1;
	private int maxJ=maxColumn;
	private int maxI=maxRow;
	/**
	 * Levels 1..unlockLevels of this season are playable; anything above shows the lock image and
	 * ignores clicks.
	 */
	private int unlockLevels=0;
	/**
	 * Used both as the write cursor into arryOfJSONid and as the season's level count that stops
	 * the grid.
	 */
	private int maxLevel=0;
	/**
	 * Entry n-1 holds the position in the JSON "level" array of this season's level n.
	 */
	private int arryOfJSONid[]=new int[25];
	private int totalAvailableLevel=0;
	/**
	     * Your ad unit id. Replace with your actual ad unit id.
	     */
	    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	    private AdView adView;
	    

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.table_view);
		// Must run before createTableView, which reads maxLevel and unlockLevels that initilize
		// fills in; createAds comes after setContentView because it looks up a view from that
		// layout.
		initilize();
		createTableView(unlockLevels, maxLevel);
		createAds();
	}
	
	
	private void initilize(){
		tableLayout=(TableLayout)this.findViewById(R.id.tlLevelView);
		tag=(ImageView) findViewById(R.id.iv_season_onLvelel);
		season= getIntent().getExtras().getInt("season");
		// Reads the JSON before the unlock count so arryOfJSONid and maxLevel are ready when
		// buttons are built.
		getAvailableLevels();
		unlockLevels= new LevelLockUnlock(LevelActivity.this).getunlocked(season);
		selectSeasonTag();
	}
	
	/**
	 * Fills rows of up to maxJ buttons and stops right after the button whose id equals
	 * totalLevels; e.g. 9 levels with maxJ=6 gives a row with ids 1-6 and a row with 7-9. At most
	 * maxI*maxJ = 24 buttons are made.
	 */
	public void createTableView(int unlocLevels,int totalLevels){
		int counter=0;					//for button ids
		for(int i=0;i<maxI;i++){
			TableRow tableRow= new TableRow(this);
			tableRow.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
			for(int j=0;j<maxJ;j++){
				Button button=new Button(this);
				counter=Function.IJtoSingleK(i, j, maxJ);
				button.setId(counter);
				
				// Example: with 3 unlocked, ids 1-3 get their numbered image and 4 onward the lock
				// image.
				if(counter<=unlocLevels)
					button.setBackgroundResource(getButtonDrawableId(counter));
				else
					button.setBackgroundResource(R.drawable.lock_level2);
				
				button.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT));
				button.setOnClickListener(this);
				tableRow.addView(button);
				if(counter>=totalLevels)
					break;
			}
			// With no levels found the loop still makes one button, but this check keeps that row
			// off the screen.
			if(maxLevel>0)tableLayout.addView(tableRow);
			if(counter>=totalLevels)
				break;
		}
		
	}
	@Override
	public void onClick(View v) {
		int id=v.getId();
		// Locked buttons do nothing; the id is the level number because of the 1-based id scheme.
		if(id<=unlockLevels){
			LevelLockUnlock llu= new LevelLockUnlock(LevelActivity.this);
			boolean isOpenable= false;
			int openToSeason=0;
			int openToLevel=0;
			// Only the highest unlocked level carries an unlock on completion: the next level of
			// this season, or, after the season's last level, level 1 of the next season if that
			// season has nothing unlocked yet and this is below season 6.
			if(llu.getunlocked(season)==id){
				if(id<totalAvailableLevel){
					isOpenable=true;
					openToSeason=season;
					openToLevel=id+1;
				}else{
					if(llu.getunlocked(season+1)==0 && season<6 ){
						isOpenable=true;
						openToSeason=season+1;
						openToLevel=1;
					}
				}
			}
			Bundle bundle= new Bundle();
			Intent play= new Intent(this,Main.class);
			// Passes the JSON position plus one, so Main receives a 1-based id; e.g. level 1 whose
			// entry sits at position 7 sends 8.
			bundle.putInt("id",arryOfJSONid[id-1]+1);
			bundle.putBoolean("isOpenable", isOpenable);
			bundle.putInt("openToSeason", openToSeason);
			bundle.putInt("openToLevel", openToLevel);
			bundle.putInt("season", season);
			bundle.putInt("level", id);
			play.putExtras(bundle);
			startActivity(play);
		}
		
	}
	
	/**
	 * Maps level 1..20 to the matching numbered button image through a table built on each call.
	 */
	private int getButtonDrawableId(int no){
		int id[]=new int[21];
		id[0]=R.drawable.button_l_1;
		id[1]=R.drawable.button_l_2;
		id[2]=R.drawable.button_l_3;
		id[3]=R.drawable.button_l_4;
		id[4]=R.drawable.button_l_5;
		id[5]=R.drawable.button_l_6;
		id[6]=R.drawable.button_l_7;
		id[7]=R.drawable.button_l_8;
		id[8]=R.drawable.button_l_9;
		id[9]=R.drawable.button_l_10;
		id[10]=R.drawable.button_l_11;
		id[11]=R.drawable.button_l_12;
		id[12]=R.drawable.button_l_13;
		id[13]=R.drawable.button_l_14;
		id[14]=R.drawable.button_l_15;
		id[15]=R.drawable.button_l_16;
		id[16]=R.drawable.button_l_17;
		id[17]=R.drawable.button_l_18;
		id[18]=R.drawable.button_l_19;
		id[19]=R.drawable.button_l_20;
		
		if(no>20)
		{
			return id[20];
		}
		return id[no-1];
	}
	/**
	 * Reads the raw level resource byte by byte into memory, then parses it as an object whose
	 * "level" array holds entries with a "season" field. Each matching entry's array position is
	 * stored in order, so the season's level n is the n-th match. A read error is only printed and
	 * parsing continues on whatever bytes arrived; a parse error leaves the counts at what was
	 * reached.
	 */
	private void getAvailableLevels(){
		InputStream inputStream=getResources().openRawResource(R.raw.level);
		
		ByteArrayOutputStream byteArrayOutputStream= new ByteArrayOutputStream();
		
		int ctr;
		try{
			ctr=inputStream.read();
			while(ctr!=-1){
				byteArrayOutputStream.write(ctr);
				ctr=inputStream.read();
			}
			inputStream.close();
		}catch(IOException e){
			e.printStackTrace();
			
		}
		try{
			
			JSONObject jObject=new JSONObject(byteArrayOutputStream.toString());
			JSONArray jArray=jObject.getJSONArray("level");
			totalAvailableLevel=0;
			for(int i=0;i<jArray.length();i++){
				JSONObject jsonObject=jArray.getJSONObject(i);
				int value=jsonObject.getInt("season");
				if(value==season){
					// maxLevel and totalAvailableLevel grow together here, so both end as the
					// season's level count.
					arryOfJSONid[maxLevel++]=i;
					totalAvailableLevel++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void selectSeasonTag(){
		if(season==1)tag.setImageResource(R.drawable.tag_s1);
		else if(season==2)tag.setImageResource(R.drawable.tag_s2);
		else if(season==3)tag.setImageResource(R.drawable.tag_s3);
		else if(season==4)tag.setImageResource(R.drawable.tag_s4);
		else if(season==5)tag.setImageResource(R.drawable.tag_s5);
		else if(season==6)tag.setImageResource(R.drawable.tag_s6);
	}
	private void createAds(){
		// Create the adView
	    adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId(AD_UNIT_ID);

	    LinearLayout layout = (LinearLayout) findViewById(R.id.LL_Leveladd);

	    layout.addView(adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    
	 // Start loading the ad in the background.
	    adView.loadAd(adRequest);
	}
	
	@Override
    public void onResume() {
        super.onResume();
        // The null check covers callbacks reached without createAds having assigned adView.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

     @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
