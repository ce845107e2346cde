/*
 * Forwards log messages and log settings to the native logger through static methods on
 * indoorslocatorJNI, so none of them need a Log instance. The instance side only owns an optional
 * native Log object and uses the same allocate, delete-once and finalize pattern as the other
 * wrappers.
 */
package com.norlavik.locator;

public class Log {
  protected transient boolean swigCMemOwn;
  private transient long nativePtr;

  protected Log(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  /**
   * Passes appName, lineNum and message through unchanged, with no filtering or formatting on the
   * Java side.
   */
  public static void debug(String appName, int lineNum, String message) {
    indoorslocatorJNI.Log_debug(appName, lineNum, message);
  }

  public static void error(String appName, int lineNum, String message) {
    indoorslocatorJNI.Log_error(appName, lineNum, message);
  }

  protected static long getCPtr(Log obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  public static void info(String appName, int lineNum, String message) {
    indoorslocatorJNI.Log_info(appName, lineNum, message);
  }

  public static void init() {
    indoorslocatorJNI.Log_init();
  }

  public static void setLogDir(String path) {
    indoorslocatorJNI.Log_setLogDir(path);
  }

  public static void setLogToStdErr(boolean val) {
    indoorslocatorJNI.Log_setLogToStdErr(val);
  }

  /**
   * Levels are passed as long with no range check here.
   */
  public static void setMinLogLevel(long level) {
    indoorslocatorJNI.Log_setMinLogLevel(level);
  }

  public static void setStdErrThreshold(long level) {
    indoorslocatorJNI.Log_setStdErrThreshold(level);
  }

  public static void setVerboseLevel(long level) {
    indoorslocatorJNI.Log_setVerboseLevel(level);
  }

  public static void warning(String appName, int lineNum, String message) {
    indoorslocatorJNI.Log_warning(appName, lineNum, message);
  }

  /**
   * Frees the native Log only when owned, then zeroes the pointer, so the later call from finalize
   * does nothing.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_Log(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public boolean equals(java.lang.Object obj) {
    boolean equal = false;
    if (obj instanceof Log)
      equal = (((Log)obj).nativePtr == this.nativePtr);
    return equal;
  }

  protected void finalize() {
    delete();
  }

  public Log() {
    this(indoorslocatorJNI.new_Log(), true);
  }

  public int hashCode() {
    return (int)nativePtr;
  }

}
