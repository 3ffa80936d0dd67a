/*
 * Empty serializable base type that the cache singletons extend.
 */
package com.jalsalia.vsmei.base.model;

import java.io.Serializable;

public class CacheBean implements Serializable{
}
