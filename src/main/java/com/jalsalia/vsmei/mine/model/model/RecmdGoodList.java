/*
 * Holds an array of recommended products; null until assigned.
 */
package com.jalsalia.vsmei.mine.model.model;

public class RecmdGoodList {

    public RecmdGood[] dataArray;
}
