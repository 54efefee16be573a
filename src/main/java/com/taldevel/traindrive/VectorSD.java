/*
 * Mutable pair of int coordinates x and y, set by the constructor.
 */
package com.taldevel.traindrive;

public class VectorSD {

    public int x = 0, y = 0;

    VectorSD(int x, int y) {
        this.x = x;
        this.y = y;
    }

}
