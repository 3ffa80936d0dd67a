package com.jalsalia.vsmei.sale.model;

/**
 * A point on screen with a radius: the guide overlays mark it, and CustomDrawView animates its
 * highlight circle from one Point to another.
 */
public class Point {

    private float x;
    private float y;
    private float r;

    public Point(float x, float y, float r) {
        this.x = x;
        this.y = y;
        this.r = r;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getR() {
        return r;
    }
}
