package com.garlator.artbasel.adapters.viewholders;

/**
 * Base of the holders typed by the item they show (MonthViewHolder holds an EventMonth). Its one
 * subclass takes no view and calls nothing on it, so it holds no members.
 */
public abstract class BaseItemViewHolder<T> {
}
