/*
 * Checks Function's grid helpers: cell (i, j) of a grid of given width maps to a number counted
 * from 1 in row order and back, out-of-range input gives -1, and 4 or 9 levels get a square grid.
 */
package com.taldevel.functions;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The grid helpers, as their comments give them.
 */
public class FunctionTest {

    @Test
    public void cellNumbersRunFromOneInRowOrderAndBack() {
        // The 9 is 1 * 6 + 2 + 1, and going back gives (9 - 1) / 6 = 1 and (9 - 1) % 6 = 2.
        assertEquals(9, Function.IJtoSingleK(1, 2, 6));
        assertEquals(-1, Function.IJtoSingleK(0, 6, 6));
        assertEquals(-1, Function.IJtoSingleK(-1, 0, 6));
        assertEquals(1, Function.getIfromK(9, 6));
        assertEquals(2, Function.getJfromK(9, 6));
        assertEquals(-1, Function.getIfromK(0, 6));
        assertEquals(-1, Function.getJfromK(9, 0));
    }

    @Test
    public void suitableGridIsSquareForFourAndNineLevels() {
        assertEquals(2, Function.getSuitableI(4));
        assertEquals(2, Function.getSuitableJ(4));
        assertEquals(3, Function.getSuitableI(9));
        assertEquals(3, Function.getSuitableJ(9));
    }
}
