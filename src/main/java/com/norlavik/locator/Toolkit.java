/*
 * Wraps a native toolkit built on a NetworkManager and offers login and a list of applications.
 * login sends the credentials to native code and turns the int it returns into a LoginResult
 * through swigToEnum. That conversion throws IllegalArgumentException if native code returns a
 * value with no matching constant.
 */
package com.norlavik.locator;

public class Toolkit {
  private transient long cPtr;
  protected transient boolean swigCMemOwn;

  protected Toolkit(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(Toolkit obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorstoolkitJNI.delete_Toolkit(cPtr);
      }
      cPtr = 0;
    }
  }
  public boolean equals(Object other) { return other instanceof Toolkit && ((Toolkit) other).cPtr == cPtr; }
  public int hashCode() { return (int) cPtr; }

  @Override protected void finalize() {
    delete();
  }

  /**
   * Returns an owning vector wrapper, so each call yields a separate native list for the caller to
   * delete.
   */
  public CppVectorOfApplications getApplications() {
    return new CppVectorOfApplications(indoorstoolkitJNI.Toolkit_getApplications(cPtr, this), true);
  }

  public LoginResult login(String username, String password) {
    return LoginResult.swigToEnum(indoorstoolkitJNI.Toolkit_login(cPtr, this, username, password));
  }

  public Toolkit(NetworkManager network) {
    this(indoorstoolkitJNI.new_Toolkit(NetworkManager.getCPtr(network), network), true);
  }

}
