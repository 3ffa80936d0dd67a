package com.jalsalia.vsmei.sale.model;

/**
 * A screen point that the guide overlays draw around (z is taken but not used).
 */
public class Point {

    private int x;
    private int y;

    public Point(int x, int y, int z) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
