/*
 * Declares an empty manager class with no fields or methods.
 */
package com.jalsalia.vsmei.base.manager;

public class LocationManager {
}
