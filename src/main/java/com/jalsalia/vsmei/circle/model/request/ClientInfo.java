/*
 * Holds a client's numeric uid.
 */
package com.jalsalia.vsmei.circle.model.request;

/**
 * 客户端唯一标识
 */

@SuppressWarnings("unused")
public class ClientInfo {
    public int uid;
}
