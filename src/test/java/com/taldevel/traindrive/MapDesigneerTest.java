/*
 * Loads levels from the raw level file through MapDesigneer by 1-based slot. It checks the grid
 * size, the start and end points and the tile enums that initilizer builds, plus the fallback grid
 * for a slot past the file's end.
 */
package com.taldevel.traindrive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * MapDesigneer reads a level of the raw level file by its 1-based slot.
 */
@RunWith(RobolectricTestRunner.class)
public class MapDesigneerTest {

    @Test
    public void readsSizeStartEndAndTilesOfTheThirdLevel() {
        MapDesigneer md = new MapDesigneer(3, RuntimeEnvironment.getApplication());
        assertEquals(4, md.getMaxI());
        assertEquals(5, md.getMaxJ());
        assertEquals(1, md.getStart().x);
        assertEquals(0, md.getStart().y);
        assertEquals(3, md.getEnd().x);
        assertEquals(4, md.getEnd().y);
        // Read with the asserts below, file code 0 gives LINE_H, 1 gives LINE_V, and 2 to 5 give
        // ANGLE_0 to ANGLE_3.
        Map.mapEnum[][] plate = md.initilizer();
        // Codes 3 5 1 2 0 and 0 0 4 3 1 in the file.
        assertArrayEquals(new Map.mapEnum[] {Map.mapEnum.ANGLE_1, Map.mapEnum.ANGLE_3, Map.mapEnum.LINE_V,
                Map.mapEnum.ANGLE_0, Map.mapEnum.LINE_H}, plate[0]);
        assertArrayEquals(new Map.mapEnum[] {Map.mapEnum.LINE_H, Map.mapEnum.LINE_H, Map.mapEnum.ANGLE_2,
                Map.mapEnum.ANGLE_1, Map.mapEnum.LINE_V}, plate[1]);
    }

    @Test
    public void aLevelPastTheFileGivesTheDefaultGridOfStraights() {
        Map.mapEnum[][] plate = new MapDesigneer(13, RuntimeEnvironment.getApplication()).initilizer();
        assertEquals(10, plate.length);
        // Slot 13 yields 10 rows, and row 9 has at least 14 cells, since index 13 holds a
        // straight.
        assertEquals(Map.mapEnum.LINE_H, plate[9][13]);
    }
}
