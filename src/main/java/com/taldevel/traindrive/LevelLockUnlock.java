/*
 * Keeps the player's progress and settings in private SharedPreferences and works out which level
 * follows a finished one. Unlock counts per season live under keys season1-season6 in one file;
 * best moves and best lengths live in two other files keyed by season and level, where a lower
 * nonzero value wins. getNextLevelInfo first calls getAvailableLevels, which fills the shared
 * fields currentSeasonArray, nextSeasonArray and currentSubLevelCount from the raw level JSON,
 * then reads them. Its result bundle carries the same keys LevelActivity passes to Main.
 */
package com.taldevel.traindrive;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class LevelLockUnlock {
	private static final String levellockPref="trainDriveSeasson";
	private static final String movePref="trainDriveMove";
	private static final String lengthPref="trainDriveLength";
	private static final String settingsPref="settingsDriveSeasson";
	Context ct;
	/**
	 * Number of JSON entries in the season last scanned by getAvailableLevels; reset at each scan.
	 */
	private int currentSubLevelCount=0;
	/**
	 * Slot n-1 holds the JSON array position of the scanned season's level n; the next season's
	 * positions go in nextSeasonArray the same way.
	 */
	private int currentSeasonArray[]=new int[25];
	private int nextSeasonArray[]=new int[25];
	
	public LevelLockUnlock(Context context) {
		ct=context;
	}
	/**
	 * Raises the stored unlock count by one, e.g. 3 becomes 4; returns false and writes nothing
	 * when season is outside 1-6.
	 */
	public boolean unlock(int season){
		boolean result=true;
		if(season<=6 && season>0){
			int lastUnlock=getunlocked(season);
			lastUnlock++;
			SharedPreferences sharedPreferences=ct.getSharedPreferences(levellockPref, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor=sharedPreferences.edit();
			if(season==1)
				editor.putInt("season1", lastUnlock);
			else if(season==2)
				editor.putInt("season2", lastUnlock);
			else if(season==3)
				editor.putInt("season3", lastUnlock);
			else if(season==4)
				editor.putInt("season4", lastUnlock);
			else if(season==5)
				editor.putInt("season5", lastUnlock);
			else if(season==6)
				editor.putInt("season6", lastUnlock);
			editor.commit();
		}else
			result =false;
		return result;
	}
	
	/**
	 * Sets the unlock count to unlockUpto outright instead of incrementing; same 1-6 range check.
	 */
	public boolean unlock(int season,int unlockUpto){
	boolean result=true;
	if(season<=6 && season>0){
		SharedPreferences sharedPreferences=ct.getSharedPreferences(levellockPref, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sharedPreferences.edit();
		if(season==1)
			editor.putInt("season1", unlockUpto);
		else if(season==2)
			editor.putInt("season2", unlockUpto);
		else if(season==3)
			editor.putInt("season3", unlockUpto);
		else if(season==4)
			editor.putInt("season4", unlockUpto);
		else if(season==5)
			editor.putInt("season5", unlockUpto);
		else if(season==6)
			editor.putInt("season6", unlockUpto);
		editor.commit();
	}else
		result =false;
	return result;
}
	
	/**
	 * Defaults to 1 for season 1 so its first level is playable on a fresh install, and 0 for
	 * other seasons so they start fully locked; -1 marks a season outside 1-6.
	 */
	public int getunlocked(int season){
		int unlocked=-1;
		if(season<=6 && season>0){
			SharedPreferences sharedPreferences=ct.getSharedPreferences(levellockPref, Context.MODE_PRIVATE);
			if(season==1)
				unlocked =sharedPreferences.getInt("season1", 1);
			else if(season==2)
				unlocked =sharedPreferences.getInt("season2", 0);
			else if(season==3)
				unlocked =sharedPreferences.getInt("season3", 0);
			else if(season==4)
				unlocked =sharedPreferences.getInt("season4", 0);
			else if(season==5)
				unlocked =sharedPreferences.getInt("season5", 0);
			else if(season==6)
				unlocked =sharedPreferences.getInt("season6", 0);
		}
		return unlocked;
	}
	
	/**
	 * Returns 0 when no record exists; seasons above 6 return -1.
	 */
	public int getBestMove(int season,int level){
		if(season>6)
			return -1;
		String st="Season"+season+"Level"+level;
		SharedPreferences sharedPreferences=ct.getSharedPreferences(movePref, Context.MODE_PRIVATE);
		return sharedPreferences.getInt(st, 0);
	}
	
	/**
	 * Stores move only when it beats the record or none exists, and returns true just then; e.g.
	 * record 12: 10 is saved, 15 is not.
	 */
	public boolean saveBestMove(int season, int level,int move){
		boolean result=false;
		if(season<=6){
			String st="Season"+season+"Level"+level;
			SharedPreferences sharedPreferences=ct.getSharedPreferences(movePref, Context.MODE_PRIVATE);
			int oldMove=getBestMove(season, level);
			if(move<oldMove || oldMove==0){
				SharedPreferences.Editor editor=sharedPreferences.edit();
				editor.putInt(st, move);
				editor.commit();
				result=true;
			}
		}
		return result;
	}
	
	public int getBestLength(int season,int level){
		if(season>6)
			return -1;
		// Uses a different key prefix and file from best moves, so the two records never collide.
		String st="Ssn"+season+"Lvl"+level;
		SharedPreferences sharedPreferences=ct.getSharedPreferences(lengthPref, Context.MODE_PRIVATE);
		return sharedPreferences.getInt(st, 0);
	}
	
	public boolean saveBestLength(int season, int level,int length){
		boolean result=false;
		if(season<=6){
			String st="Ssn"+season+"Lvl"+level;
			SharedPreferences sharedPreferences=ct.getSharedPreferences(lengthPref, Context.MODE_PRIVATE);
			int oldLength=getBestLength(season, level);
			if(length<oldLength || oldLength==0){
				SharedPreferences.Editor editor=sharedPreferences.edit();
				editor.putInt(st, length);
				editor.commit();
				result=true;
			}
		}
		return result;
	}
	/**
	 * Same byte-by-byte read and JSON scan as LevelActivity's, but also records the next season's
	 * entries. The arrays are overwritten from slot 0 and never cleared, so slots past the new
	 * count may hold values from an earlier scan.
	 */
	private void getAvailableLevels(int season){
		int currentCount=0;
		int nextCount=0;
		InputStream inputStream=ct.getResources().openRawResource(R.raw.level);
		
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
			int value;
			currentSubLevelCount=0;
			JSONObject jObject=new JSONObject(byteArrayOutputStream.toString());
			JSONArray jArray=jObject.getJSONArray("level");
			for(int i=0;i<jArray.length();i++){
				JSONObject jsonObject=jArray.getJSONObject(i);
				value=jsonObject.getInt("season");
				if(value==season){
					currentSeasonArray[currentCount++]=i;				//store the index in the level JSON array of each level of the current season
					currentSubLevelCount++;
				}
				else if(value==season+1){
					nextSeasonArray[nextCount++]=i;				//store the index in the level JSON array of each level of the NEXT season
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * subLevel is the 1-based level just played. Example: season 2 with 5 levels and subLevel 3
	 * yields level 4 with id currentSeasonArray[3]+1; subLevel 5 yields season 3 level 1. After
	 * season 6's last level only "id" = -1 is returned.
	 */
	public Bundle getNextLevelInfo(int season,int subLevel	){
		int newSeason;
		int newLevel;
		int newId;
		Bundle bundle= new Bundle();
		boolean isOpenable=false;
		int openToSeason=0;
		int openToLevel=0;
		getAvailableLevels(season);
		if(subLevel<currentSubLevelCount){				//if playing current season
			newSeason=season;
			newLevel=subLevel+1;							//get the next level in the current season
			// Slot subLevel is the next level because the slots are 0-based while subLevel is
			// 1-based.
			newId=currentSeasonArray[subLevel]+1;			//id of that level in the level JSON array
		}
		else if(season<6){								//If playing the last level of season< 6, then go for next season
			newSeason=season+1;
			newLevel=1;									//get the next season 1st level
			// Read before the rescan below, because that rescan refills nextSeasonArray with the
			// season after newSeason.
			newId=nextSeasonArray[0]+1;					//id of the first level of the next season
			// currentSubLevelCount now refers to newSeason, which the openable check below
			// compares against.
			getAvailableLevels(newSeason);				//count the new season's levels for the check below
		}
		else {
			bundle.putInt("id", -1);
			return bundle;
		}
		//Now Set the boolean value
		if(getunlocked(newSeason)==newLevel){
			if(newLevel<currentSubLevelCount){
				isOpenable=true;
				openToSeason=newSeason;
				openToLevel=newLevel+1;
			}else{
				if(getunlocked(newSeason+1)==0  && newSeason<6 ){
					isOpenable=true;
					openToSeason=newSeason+1;
					openToLevel=1;
				}
			}
		}
		bundle.putInt("id",newId);
		bundle.putInt("season", newSeason);
		bundle.putInt("level", newLevel);
		bundle.putBoolean("isOpenable", isOpenable);
		bundle.putInt("openToSeason", openToSeason);
		bundle.putInt("openToLevel", openToLevel);
		return bundle;
	}
	
	/**
	 * Defaults to true, so sound is on until setSoundOn(false) is stored.
	 */
	public boolean isSoundOn(){
		SharedPreferences pref= ct.getSharedPreferences(settingsPref, Context.MODE_PRIVATE);
		return pref.getBoolean("sound", true);
	}
	public void setSoundOn(boolean status){
		SharedPreferences sharedPreferences= ct.getSharedPreferences(settingsPref, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sharedPreferences.edit();
		editor.putBoolean("sound", status);
		editor.commit();
	}
}
