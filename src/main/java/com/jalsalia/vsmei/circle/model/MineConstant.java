/*
 * Declares an empty class with no fields, constants or methods.
 */
package com.jalsalia.vsmei.circle.model;

public class MineConstant {
}
