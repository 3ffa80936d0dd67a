/*
 * Mutable parameter set for drawing a CustomDrawView shape: a start point and start radius, a
 * second radius, an end point, a shape, an orientation and an int bitmap value. Every field is
 * public and also has a plain getter and setter, so writing a field directly and calling its
 * setter have the same effect. No setter checks its argument, so negative radii or coordinates are
 * stored as given.
 */
package com.jalsalia.vsmei.sale.model;

import com.jalsalia.vsmei.base.widget.CustomDrawView;

public class DrawModel {

    /**
     * The start point defaults to (0, 0) and the start radius to 70.
     */
    public float START_X = 0;
    public float START_Y = 0;
    public float START_RADIUS = 70;

    /**
     * Defaults to 150, which is larger than the default START_RADIUS of 70.
     */
    public float REAL_RADIUS = 150;

    public float END_Y = 0;
    public float END_X = 0;

    /**
     * Without a setter call, a new model uses the oval shape and BOTTOM orientation.
     */
    public CustomDrawView.ShapeEnum mShapeEnum = CustomDrawView.ShapeEnum.oval;
    public CustomDrawView.OrientaionEnum mOrientaionEnum = CustomDrawView.OrientaionEnum.BOTTOM;
    public int mBitmap = 0;

    public float getSTART_X() {
        return START_X;
    }

    public void setSTART_X(float START_X) {
        this.START_X = START_X;
    }

    public float getSTART_Y() {
        return START_Y;
    }

    public void setSTART_Y(float START_Y) {
        this.START_Y = START_Y;
    }

    public float getSTART_RADIUS() {
        return START_RADIUS;
    }

    public void setSTART_RADIUS(float START_RADIUS) {
        this.START_RADIUS = START_RADIUS;
    }

    public float getREAL_RADIUS() {
        return REAL_RADIUS;
    }

    public void setREAL_RADIUS(float REAL_RADIUS) {
        this.REAL_RADIUS = REAL_RADIUS;
    }

    public float getEND_Y() {
        return END_Y;
    }

    public void setEND_Y(float END_Y) {
        this.END_Y = END_Y;
    }

    public float getEND_X() {
        return END_X;
    }

    public void setEND_X(float END_X) {
        this.END_X = END_X;
    }

    public CustomDrawView.ShapeEnum getmShapeEnum() {
        return mShapeEnum;
    }

    public void setmShapeEnum(CustomDrawView.ShapeEnum mShapeEnum) {
        this.mShapeEnum = mShapeEnum;
    }

    public CustomDrawView.OrientaionEnum getmOrientaionEnum() {
        return mOrientaionEnum;
    }

    public void setmOrientaionEnum(CustomDrawView.OrientaionEnum mOrientaionEnum) {
        this.mOrientaionEnum = mOrientaionEnum;
    }

    public int getmBitmap() {
        return mBitmap;
    }

    public void setmBitmap(int mBitmap) {
        this.mBitmap = mBitmap;
    }
}
