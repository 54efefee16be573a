/*
 * Builds the tile board for one level from the JSON raw resource "level". The constructor runs
 * getJson, which picks entry levelNum - 1 of the "level" array and fills the board size, the start
 * and end coordinates and an int grid, and then runs design, which turns those ints into
 * Map.mapEnum tiles. The order matters because design reads arr, maxI and maxJ as getJson left
 * them. The getters then hand out the results.
 */
package com.taldevel.traindrive;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapDesigneer {
    private Map.mapEnum plate[][];
    private VectorSD start = new VectorSD(0, 0), end = new VectorSD(0, 0);
    private int maxI = 10, maxJ = 14, level = 1;
    private int arr[][];
    Context context;

    MapDesigneer(int levelNum, Context ctx) {
        context = ctx;
        level = levelNum;
        getJson(level);
        design(arr);
    }

    private void design(int[][] value) {
        // The board is sized from maxI and maxJ as getJson set them. If parsing failed early, the
        // defaults of 10 by 14 are used.
        plate = new Map.mapEnum[maxI][maxJ];
        for (int i = 0; i < maxI; ++i) {
            for (int j = 0; j < maxJ; ++j) {
                // Codes 0 to 7 each select one tile, and any other value falls back to LINE_H. For
                // example, 5 gives ANGLE_3. If the resource could not be parsed at all, the grid
                // is an all-zero 10 by 14 array, so every cell becomes LINE_H.
                if (value[i][j] == 0) {
                    plate[i][j] = Map.mapEnum.LINE_H;
                } else if (value[i][j] == 1) {
                    plate[i][j] = Map.mapEnum.LINE_V;
                } else if (value[i][j] == 2) {
                    plate[i][j] = Map.mapEnum.ANGLE_0;
                } else if (value[i][j] == 3) {
                    plate[i][j] = Map.mapEnum.ANGLE_1;
                } else if (value[i][j] == 4) {
                    plate[i][j] = Map.mapEnum.ANGLE_2;
                } else if (value[i][j] == 5) {
                    plate[i][j] = Map.mapEnum.ANGLE_3;
                } else if (value[i][j] == 6) {
                    plate[i][j] = Map.mapEnum.STOP_H;
                } else if (value[i][j] == 7) {
                    plate[i][j] = Map.mapEnum.STOP_V;
                } else {
                    plate[i][j] = Map.mapEnum.LINE_H;
                }


            }
        }

    }

    /**
     * Returns the array built in the constructor, not a copy, so changes a caller makes to it are
     * seen by every later caller.
     */
    public Map.mapEnum[][] initilizer() {


        return plate;

    }

    /**
     * Returns the object held in this field, so changing its x or y changes this designer's start
     * point.
     */
    public VectorSD getStart() {
        return start;
    }

    public VectorSD getEnd() {
        return end;
    }

    public int getMaxI() {
        return maxI;
    }

    public int getMaxJ() {
        return maxJ;
    }

    private void getJson(int lv) {
        InputStream is = context.getResources().openRawResource(R.raw.level);
        int ctr;
        JSONObject json;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try {
            // Reads one byte at a time until read returns -1. close is only reached when no
            // IOException occurs.
            ctr = is.read();
            while (ctr != -1) {
                b.write(ctr);
                ctr = is.read();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // If reading failed, b may be empty or partial, and the JSON parse then throws into
            // the catch below.
            json = new JSONObject(b.toString());
            JSONArray jArray = json.getJSONArray("level");
            // Levels are numbered from 1, so level 1 reads array index 0.
            maxI = jArray.getJSONObject(lv - 1).getInt("maxI");
            maxJ = jArray.getJSONObject(lv - 1).getInt("maxJ");
            start.x = jArray.getJSONObject(lv - 1).getInt("sX");
            start.y = jArray.getJSONObject(lv - 1).getInt("sY");
            end.x = jArray.getJSONObject(lv - 1).getInt("eX");
            end.y = jArray.getJSONObject(lv - 1).getInt("eY");
            arr = new int[maxI][maxJ];
            jArray = jArray.getJSONObject(lv - 1).getJSONArray("map");
            int counter = 0;
            int tLength = jArray.length();
            for (int i = 0; i < maxI; ++i) {
                for (int j = 0; j < maxJ; ++j) {
                    // Map entries are read in row-major order, one "value" per cell. With a 10 by
                    // 14 board, 140 entries fill it exactly.
                    arr[i][j] = jArray.getJSONObject(counter).getInt("value");
                    // If the map has fewer entries, the break only leaves the current row. If more
                    // rows remain, the next read goes past the end, throws, and ends parsing in
                    // the catch, and unread cells stay 0.
                    if (++counter >= tLength)
                        break;

                }
            }

        } catch (Exception e) {
            // Parse failures are only logged; fields keep whatever values were set before the
            // error, and a grid not yet made is made empty so design still builds a board.
            e.printStackTrace();
            if (arr == null) arr = new int[maxI][maxJ];
        }

    }
}
