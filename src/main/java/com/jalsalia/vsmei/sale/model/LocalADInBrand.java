/*
 * jumpType defaults to 0, which equals JUMP_TO_CIRCLE; JUMP_TO_QUESTION is 1.
 */
package com.jalsalia.vsmei.sale.model;

public class LocalADInBrand {

    public static final int JUMP_TO_CIRCLE = 0;
    public static final int JUMP_TO_QUESTION = 1;


    public int jumpType;
}
