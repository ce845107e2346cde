/*
 * Java handle for a native application record (id, name, API key) reached through JNI. Each
 * instance holds a native pointer and a flag saying whether it must free that memory.
 */
package com.norlavik.locator;

public class Application {
    /**
     * True when this wrapper must free the native object. It is cleared before freeing, so the
     * free happens at most once.
     */
    protected transient boolean swigCMemOwn;
    private transient long cPtr;

    protected Application(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.cPtr = cPtr;
    }

    protected static long getCPtr(Application obj) {
        return (obj == null) ? 0 : obj.cPtr;
    }

    /**
     * Frees only when owned, then zeroes the pointer so later calls and finalize do nothing. Being
     * synchronized, concurrent callers and the finalizer cannot free twice.
     */
    public synchronized void delete() {
        if (cPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                indoorstoolkitJNI.delete_Application(cPtr);
            }
            cPtr = 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        // Equality is pointer identity: two wrappers are equal when they refer to the same native
        // object.
        if (obj instanceof Application)
            equal = ((Application) obj).cPtr == this.cPtr;
        return equal;
    }

    @Override
    protected void finalize() {
        delete();
    }

    public String getApiKey() {
        return indoorstoolkitJNI.Application_getApiKey(cPtr, this);
    }

    public int getId() {
        return indoorstoolkitJNI.Application_getId(cPtr, this);
    }

    public String getName() {
        return indoorstoolkitJNI.Application_getName(cPtr, this);
    }

    public Application() {
        this(indoorstoolkitJNI.new_Application__SWIG_0(), true);
    }

    public Application(int id, String name, String apiKey) {
        this(indoorstoolkitJNI.new_Application__SWIG_1(id, name, apiKey), true);
    }

    @Override
    public int hashCode() {
        // Uses the low 32 bits of the pointer, which stays consistent with pointer-based equals.
        return (int) cPtr;
    }
}
