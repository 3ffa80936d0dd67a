/*
 * Error code and message passed to businessFail. The constants distinguish server, network, JSON
 * and other failures, and ERROR_OTHER is used when no code is given.
 */
package com.jalsalia.vsmei.base.model;

public class ServerErrorResult {

  public static final int ERROR_SERVER = 100;
  public static final int ERROR_NETWORK = 101;
  public static final int ERROR_JSON = 102;
  public static final int ERROR_OTHER = 103;

  public int code = ERROR_OTHER;
  public String errorStr = "未知错误";

  public ServerErrorResult(int code, String errorStr) {
    this.code = code;
    // A null message becomes an empty string, replacing the default text rather than keeping it.
    this.errorStr = (errorStr == null) ? "" : errorStr;
  }

  public ServerErrorResult(String errorStr) {
    this.code = ERROR_OTHER;
    this.errorStr = (errorStr == null) ? "" : errorStr;
  }

}
