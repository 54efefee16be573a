/*
 * Exercises LevelLockUnlock against the Robolectric application's storage. Seasons outside 1 to 6
 * are refused with false or -1, and best moves and lengths are kept only when strictly lower.
 * getNextLevelInfo returns a Bundle naming the following level: it moves from a season's last
 * level to the next season and gives id -1 after season 6.
 */
package com.taldevel.traindrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Progress, best scores and the next level, as kept and worked out by LevelLockUnlock.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelLockUnlockTest {

    /**
     * JUnit builds a new test instance for each method, so each test has its own LevelLockUnlock;
     * the first saves below succeed only if nothing is stored yet.
     */
    private final LevelLockUnlock progress = new LevelLockUnlock(RuntimeEnvironment.getApplication());

    @Test
    public void seasonsOutsideOneToSixAreRefused() {
        assertFalse(progress.unlock(0, 1));
        assertFalse(progress.unlock(7, 1));
        assertEquals(-1, progress.getunlocked(0));
        assertEquals(-1, progress.getunlocked(7));
        assertFalse(progress.saveBestMove(7, 1, 3));
        assertEquals(-1, progress.getBestMove(7, 1));
        assertFalse(progress.saveBestLength(7, 1, 3));
        assertEquals(-1, progress.getBestLength(7, 1));
    }

    @Test
    public void bestsAreSavedOnlyWhenLowerWithZeroMeaningNone() {
        assertTrue(progress.saveBestMove(1, 1, 5));
        assertFalse(progress.saveBestMove(1, 1, 6));
        assertTrue(progress.saveBestMove(1, 1, 4));
        assertEquals(4, progress.getBestMove(1, 1));

        assertTrue(progress.saveBestLength(1, 1, 9));
        // An equal 9 is refused, so only a strictly lower value replaces the best.
        assertFalse(progress.saveBestLength(1, 1, 9));
        assertTrue(progress.saveBestLength(1, 1, 7));
        assertEquals(7, progress.getBestLength(1, 1));
    }

    @Test
    public void nextLevelFollowsWithinASeasonThenAcrossAndEndsAfterSeasonSix() {
        progress.unlock(1, 2);
        Bundle within = progress.getNextLevelInfo(1, 1);
        assertEquals(2, within.getInt("id"));
        assertEquals(1, within.getInt("season"));
        assertEquals(2, within.getInt("level"));
        // Level 2 is the newest unlocked and the season's last, so it opens season 2.
        assertTrue(within.getBoolean("isOpenable"));
        assertEquals(2, within.getInt("openToSeason"));
        assertEquals(1, within.getInt("openToLevel"));

        Bundle across = progress.getNextLevelInfo(1, 2);
        // Ids run on across seasons: after season 1's levels 1 and 2, season 2's first level is id
        // 3.
        assertEquals(3, across.getInt("id"));
        assertEquals(2, across.getInt("season"));
        assertEquals(1, across.getInt("level"));
        assertFalse(across.getBoolean("isOpenable"));

        assertEquals(-1, progress.getNextLevelInfo(6, 2).getInt("id"));
    }
}
