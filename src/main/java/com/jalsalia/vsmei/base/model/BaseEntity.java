/*
 * Empty serializable base type for entity classes to extend.
 */
package com.jalsalia.vsmei.base.model;

import java.io.Serializable;

public class BaseEntity implements Serializable{
}
