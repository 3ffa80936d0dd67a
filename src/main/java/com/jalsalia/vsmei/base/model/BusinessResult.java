/*
 * Success flag with error text and code. Defaults to success, empty text and code 0; the
 * two-argument constructor leaves the code at 0.
 */
package com.jalsalia.vsmei.base.model;

public class BusinessResult {
  public boolean isSuccess = true;
  public String errorString = "";
  public int errorCode = 0;

  public BusinessResult() {
  }

  public BusinessResult(boolean success, String errorString) {
    this.isSuccess = success;
    this.errorString = errorString;
  }
}
