/*
 * Declares a mutable integer count read through getCount and written through setCount.
 */
package app.notification;

public interface CountHolder {

    void setCount(int count);

    int getCount();
}
