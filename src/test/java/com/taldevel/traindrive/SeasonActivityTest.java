/*
 * Starts the app the way the launcher does, building whichever activity the manifest's launch
 * intent names, then checks that it is the season picker. It must show six buttons labelled Season
 * 1 to Season 6 and an ad view in the ads strip, and a tap on Season 3 must start LevelActivity
 * with season 3 in its extras.
 */
package com.taldevel.traindrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher entry of the manifest starts the season picker, and a season button opens
 * that season's level grid.
 */
@RunWith(RobolectricTestRunner.class)
public class SeasonActivityTest {

    @Test
    public void launcherStartsSeasonPickerAndSeasonThreeOpensItsLevels() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager resolves the launch intent from the manifest's launcher entry; a
        // null here means there is no such entry.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        // The class is loaded by name, so the test follows the manifest rather than naming
        // SeasonActivity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        int[] buttons = {R.id.bSeason1, R.id.bSeason2, R.id.bSeason3, R.id.bSeason4, R.id.bSeason5, R.id.bSeason6};
        for (int i = 0; i < buttons.length; i++) {
            Button button = activity.findViewById(buttons[i]);
            assertEquals("Season " + (i + 1), button.getText().toString());
        }
        LinearLayout ads = activity.findViewById(R.id.LL_Season_ads);
        assertTrue(ads.getChildAt(0) instanceof AdView);

        activity.findViewById(R.id.bSeason3).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LevelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getExtras().getInt("season"));
    }
}
