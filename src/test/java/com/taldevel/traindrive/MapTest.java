package com.taldevel.traindrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Map's track walk and corner turns, on 3 by 4 boards (the size of level 1).
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    /** Builds a board from rows of '-' LINE_H, '|' LINE_V and '0'..'3' ANGLE_0..ANGLE_3. */
    private static Map board(String... rows) {
        Map.mapEnum[][] plate = new Map.mapEnum[3][4];
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 4; j++) {
                char c = rows[i].charAt(j);
                plate[i][j] = c == '-' ? Map.mapEnum.LINE_H : c == '|' ? Map.mapEnum.LINE_V
                        : Map.mapEnum.values()[Map.mapEnum.ANGLE_0.ordinal() + c - '0'];
            }
        return new Map(RuntimeEnvironment.getApplication(), 400, 300, plate, 1);
    }

    @Test
    public void findLinkWalksBothWaysAndStopsAtDeadEndsAndLoops() {
        // Start (0,0) heads right, turns down at (0,2) and right again at (2,2) to reach (2,3).
        assertEquals(5, board("--01", "|2||", "3-2-").findLink(new VectorSD(0, 0), new VectorSD(2, 3)));
        // From (0,3) the first walk leaves the board; only the reverse walk reaches (0,0).
        assertEquals(3, board("----", "||||", "||||").findLink(new VectorSD(0, 3), new VectorSD(0, 0)));
        // Both walks leave the board before reaching (2,3).
        assertEquals(-1, board("----", "||||", "||||").findLink(new VectorSD(0, 0), new VectorSD(2, 3)));
        // From the corner at (0,0) the walk to the right meets no opening; the one down reaches (2,0).
        assertEquals(2, board("1|||", "||||", "||||").findLink(new VectorSD(0, 0), new VectorSD(2, 0)));
        // A closed loop through the start never reaches (2,3).
        assertEquals(-1, board("1-0-", "2-3-", "----").findLink(new VectorSD(0, 1), new VectorSD(2, 3)));
    }

    @Test
    public void changeConnectorTurnsCornersFullCircleAndRefusesStraights() {
        Map map = board("--01", "|2||", "3-2-");
        Bitmap corner = map.getLine(0, 2);
        assertTrue(map.changeConnector(0, 2));
        assertNotSame(corner, map.getLine(0, 2));
        assertTrue(map.changeConnector(0, 2));
        assertTrue(map.changeConnector(0, 2));
        assertTrue(map.changeConnector(0, 2));
        assertSame(corner, map.getLine(0, 2));

        Bitmap straight = map.getLine(0, 1);
        assertFalse(map.changeConnector(0, 1));
        assertSame(straight, map.getLine(0, 1));
    }
}
