/*
 * Drives the game screen end to end through Robolectric, opening each game via the season picker
 * and the level grid and playing it with down taps at coordinates computed from the display
 * metrics. Results are read from the text drawn onto a recording canvas, from the progress
 * LevelLockUnlock stores, from the sound pool's play record and from the intents Main starts. The
 * static game controller holds the last Main that next built. To follow play again or next, a test
 * calls next on the finishing screen, which builds the Main that screen started.
 */
package com.taldevel.traindrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game screen, reached from the season picker and the level grid, played by taps
 * at points worked out from the display metrics the way Main works them out. Seasons 1 and 6
 * hold 3 by 4 boards: level 1 of season 1 is won by one turn of cells (0,2) and (2,2), level 2 of
 * season 1 and of season 6 by one turn of cells (0,0) and (0,3).
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private static final int[] SEASONS = {R.id.bSeason1, R.id.bSeason2, R.id.bSeason3,
            R.id.bSeason4, R.id.bSeason5, R.id.bSeason6};

    /** Opens a level as a player does: season picker, then the level's button in the grid. */
    private static Main open(int season, int level) {
        // Each call builds a fresh picker and grid, so the grid reflects the progress stored at
        // that moment; the level button is found by the id equal to its level number.
        SeasonActivity seasons = Robolectric.buildActivity(SeasonActivity.class).setup().get();
        seasons.findViewById(SEASONS[season - 1]).performClick();
        LevelActivity levels = Robolectric.buildActivity(LevelActivity.class,
                shadowOf(seasons).getNextStartedActivity()).setup().get();
        levels.findViewById(level).performClick();
        return next(levels);
    }

    /** The last game screen opened, to be destroyed as Android does after it finishes. */
    private static ActivityController<Main> game;

    private static Main next(Activity from) {
        // Builds Main from the intent the given activity started last and keeps its controller in
        // game, replacing the previous one, so a test can destroy it later.
        game = Robolectric.buildActivity(Main.class, shadowOf(from).getNextStartedActivity()).setup();
        return game.get();
    }

    private static void tap(Activity activity, float x, float y) {
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private static float width(Activity a) {
        return a.getResources().getDisplayMetrics().widthPixels;
    }

    private static float height(Activity a) {
        return a.getResources().getDisplayMetrics().heightPixels;
    }

    /** Taps the middle of cell (i, j) of a 3 by 4 board below the strip of a tenth of the height. */
    private static void tapCell(Main main, int i, int j) {
        float strip = height(main) / 10;
        // The board spans the full width in 4 columns and the height below the strip in 3 rows; on
        // a 400 by 600 display the strip is 60 high and cell (0, 2) is tapped at x 250, y 60 + 0.5
        // * 540 / 3 = 150.
        tap(main, (j + 0.5f) * width(main) / 4, strip + (i + 0.5f) * (height(main) - strip) / 3);
    }

    /** Taps a 3 by 4 board's two corners that join its track: (0,2) and (2,2) on level 1 of
     * season 1, (0,0) and (0,3) on level 2 of seasons 1 and 6. */
    private static void win(Main main, boolean firstLevel) {
        if (firstLevel) {
            tapCell(main, 0, 2);
            tapCell(main, 2, 2);
        } else {
            tapCell(main, 0, 0);
            tapCell(main, 0, 3);
        }
    }

    /** Taps play again (at half the width) or next (at three quarters) on the win screen. */
    private static void tapAfterWin(Main main, boolean next) {
        // x is 5/8 of the width for play again and 7/8 for next; y is a quarter of the height plus
        // h / 20, which is half the strip.
        tap(main, width(main) * (next ? 7 : 5) / 8, height(main) / 4 + height(main) / 20);
    }

    /** The texts the game screen draws, the strip first. */
    private static List<String> texts(Main main) {
        // The first child of the content view is drawn into a bitmap of the display's size;
        // ShadowCanvas keeps each drawText call in order, so index 0 is the status strip.
        Canvas canvas = new Canvas(Bitmap.createBitmap((int) width(main), (int) height(main), Bitmap.Config.ARGB_8888));
        ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0).draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++)
            texts.add(drawn.getDrawnTextEvent(i).text);
        return texts;
    }

    private static boolean soundPlayed(Main main) {
        // soundMove is private, so it is read by reflection; the shadow pool records whether the
        // turn sound was played.
        SoundPool pool = ReflectionHelpers.getField(main, "soundMove");
        return shadowOf(pool).wasResourcePlayed(R.raw.trac_change);
    }

    @Test
    public void cornerTapTurnsAndCountsAStraightTapCountsNothing() {
        Main main = open(1, 1);
        assertEquals("S 1  Level: 1   Move: 0", texts(main).get(0));
        // Tapping the straight cell (0, 1) leaves the count unchanged and plays nothing; the
        // corner at (0, 2) adds a move and plays the sound.
        tapCell(main, 0, 1);
        assertEquals("S 1  Level: 1   Move: 0", texts(main).get(0));
        assertFalse(soundPlayed(main));
        tapCell(main, 0, 2);
        assertEquals("S 1  Level: 1   Move: 1", texts(main).get(0));
        assertTrue(soundPlayed(main));
    }

    @Test
    public void winSavesBestsAndUnlocksNextLevelThenNextSeason() {
        Main main = open(1, 1);
        win(main, true);
        List<String> texts = texts(main);
        assertTrue(texts.contains("Length: 5  Move: 2"));
        assertTrue(texts.contains("Best:5  Best:2"));
        LevelLockUnlock progress = new LevelLockUnlock(main);
        assertEquals(5, progress.getBestLength(1, 1));
        assertEquals(2, progress.getBestMove(1, 1));
        // The win raises season 1's unlocked level to 2 while season 2 stays at 0; winning level
        // 2, the season's last, moves season 2 to 1.
        assertEquals(2, progress.getunlocked(1));
        assertEquals(0, progress.getunlocked(2));

        Main last = open(1, 2);
        win(last, false);
        assertTrue(texts(last).contains("Length: 7  Move: 2"));
        assertEquals(1, progress.getunlocked(2));
    }

    @Test
    public void playAgainRestartsTheLevelAndNextGoesOnAcrossSeasons() {
        Main main = open(1, 1);
        win(main, true);
        // Play again finishes this screen and starts a new Main for the same level, which next
        // then builds.
        tapAfterWin(main, false);
        assertTrue(main.isFinishing());
        Main again = next(main);
        assertEquals("S 1  Level: 1   Move: 0", texts(again).get(0));

        win(again, true);
        tapAfterWin(again, true);
        Main second = next(again);
        assertEquals("S 1  Level: 2   Move: 0", texts(second).get(0));

        win(second, false);
        tapAfterWin(second, true);
        Intent play = shadowOf(second).getNextStartedActivity();
        assertEquals(3, play.getExtras().getInt("id"));
        assertEquals(2, play.getExtras().getInt("season"));
        assertEquals(1, play.getExtras().getInt("level"));
    }

    @Test
    public void nextAfterTheLastLevelOfSeasonSixStartsNothing() {
        // Storage is unlocked up to level 2 of season 6 first, since the grid starts only unlocked
        // levels.
        new LevelLockUnlock(RuntimeEnvironment.getApplication()).unlock(6, 2);
        Main main = open(6, 2);
        win(main, false);
        tapAfterWin(main, true);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
        assertEquals("Sorry This is Final Level....", texts(main).get(0));
    }

    @Test
    public void pauseIconAndBackKeyPauseResumeAndBackGoOnExitFinishes() {
        Main main = open(1, 1);
        float w = width(main), h = height(main), strip = h / 10;
        // The pause icon sits at the right end of the strip, and while paused a cell tap counts
        // nothing; the resume button is at half the width, half a strip below a quarter of the
        // height.
        tap(main, w - strip / 2, strip / 2);
        tapCell(main, 0, 2);
        assertEquals("S 1  Level: 1   Move: 0", texts(main).get(0));
        tap(main, w / 2, h / 4 + strip / 2);
        assertEquals("S 1  Level: 1   Move: 0", texts(main).get(0));
        tapCell(main, 0, 2);
        assertEquals("S 1  Level: 1   Move: 1", texts(main).get(0));

        // Back toggles the pause: the first press blocks the next tap, and the second lets it
        // count.
        main.onBackPressed();
        tapCell(main, 0, 2);
        assertEquals("S 1  Level: 1   Move: 1", texts(main).get(0));
        main.onBackPressed();
        tapCell(main, 0, 2);
        assertEquals("S 1  Level: 1   Move: 2", texts(main).get(0));

        main.onBackPressed();
        // Exit, half a strip below the middle of the screen, finishes Main; after the controller
        // destroys it, no redraw message with what 0 may remain queued.
        tap(main, w / 2, h / 2 + strip / 2);
        assertTrue(main.isFinishing());
        game.destroy();
        assertFalse(main.mRedrawHandler.hasMessages(0));
    }

    @Test
    public void soundIconTurnsSoundOffAndTheNextGameScreenKeepsIt() {
        Main main = open(1, 1);
        float strip = height(main) / 10;
        // The sound icon sits at the left end of the strip. With sound off the first turn plays
        // nothing, and the second corner tap wins. The screen started by play again still counts
        // moves but plays no sound.
        tap(main, strip / 2, strip / 2);
        tapCell(main, 0, 2);
        assertFalse(soundPlayed(main));
        tapCell(main, 2, 2);
        tapAfterWin(main, false);
        Main again = next(main);
        tapCell(again, 0, 2);
        assertEquals("S 1  Level: 1   Move: 1", texts(again).get(0));
        assertFalse(soundPlayed(again));
    }

    @Test
    public void shareIconOffersTheGamesLineAsPlainText() {
        Main main = open(1, 1);
        win(main, true);
        // On the win screen the share icon is tapped at three quarters of the width and half the
        // height; the chooser wraps the send intent in EXTRA_INTENT.
        tap(main, width(main) * 3 / 4, height(main) / 2);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download New Puzzle Game"));
    }
}
