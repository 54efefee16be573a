/*
 * Walks from the season picker into season 1's level grid and checks the grid against the raw
 * level file. The grid must hold one button per season-1 entry and show the season tag and an ad
 * view, and on a fresh install only level 1 may start the game. The intent the picker started is
 * fed to LevelActivity, so the grid gets the same extras a player's tap gives. Tapping a level
 * button then yields the Main intent, whose extras carry the level and what a win would open.
 */
package com.taldevel.traindrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.google.android.gms.ads.AdView;

import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The level grid of a season, opened from the season picker.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

    @Test
    public void gridShowsTheSeasonsLevelsAndOnlyUnlockedOnesStartTheGame() throws Exception {
        SeasonActivity seasons = Robolectric.buildActivity(SeasonActivity.class).setup().get();
        seasons.findViewById(R.id.bSeason1).performClick();
        LevelActivity levels = Robolectric.buildActivity(LevelActivity.class,
                shadowOf(seasons).getNextStartedActivity()).setup().get();

        // The \\A delimiter makes the Scanner return the whole raw file as one token, which is
        // parsed as a JSON object holding a level array.
        JSONArray all = new JSONObject(new Scanner(levels.getResources().openRawResource(R.raw.level))
                .useDelimiter("\\A").next()).getJSONArray("level");
        int inSeason = 0;
        for (int i = 0; i < all.length(); i++)
            if (all.getJSONObject(i).getInt("season") == 1) inSeason++;
        TableLayout grid = levels.findViewById(R.id.tlLevelView);
        int buttons = 0;
        // Buttons are summed over every TableRow, so the count holds whatever the length of each
        // row.
        for (int r = 0; r < grid.getChildCount(); r++)
            buttons += ((TableRow) grid.getChildAt(r)).getChildCount();
        assertEquals(inSeason, buttons);

        ImageView tag = levels.findViewById(R.id.iv_season_onLvelel);
        assertEquals(R.drawable.tag_s1, shadowOf(tag.getDrawable()).getCreatedFromResId());
        assertTrue(((LinearLayout) levels.findViewById(R.id.LL_Leveladd)).getChildAt(0) instanceof AdView);

        // A fresh install has level 1 of season 1 unlocked and the rest locked.
        View first = levels.findViewById(1);
        // Level buttons are found by ids equal to their level numbers, 1 and 2 here.
        View second = levels.findViewById(2);
        assertEquals(R.drawable.button_l_1, shadowOf(first.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.lock_level2, shadowOf(second.getBackground()).getCreatedFromResId());
        second.performClick();
        assertNull(shadowOf(levels).getNextStartedActivity());

        first.performClick();
        Intent play = shadowOf(levels).getNextStartedActivity();
        assertEquals(Main.class.getName(), play.getComponent().getClassName());
        Bundle extras = play.getExtras();
        assertEquals(1, extras.getInt("id"));
        assertEquals(1, extras.getInt("season"));
        assertEquals(1, extras.getInt("level"));
        assertTrue(extras.getBoolean("isOpenable"));
        // openToSeason 1 and openToLevel 2 name the level a win here unlocks, the second of season
        // 1.
        assertEquals(1, extras.getInt("openToSeason"));
        assertEquals(2, extras.getInt("openToLevel"));
    }
}
