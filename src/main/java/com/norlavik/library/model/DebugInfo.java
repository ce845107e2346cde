/*
 * Collects debug entries as parallel key and value lists, so duplicate keys are kept in insertion
 * order, and passes them through a Parcel.
 */
package com.norlavik.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DebugInfo implements Parcelable{

	List<String> keys = new ArrayList<String>();
	List<String> values = new ArrayList<String>();

	/**
	 * Synchronized so both lists grow together, keeping index i of keys paired with index i of
	 * values.
	 */
	public synchronized void addData(String key, String value) {
		keys.add(key);
		values.add(value);
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("DebugInfo [");
		// An empty instance gives "DebugInfo []"; each entry adds a trailing comma, e.g.
		// "DebugInfo [a=1,]".
		for (int i = 0; i < keys.size(); i++) {
			b.append(keys.get(i) + "=");
			b.append(values.get(i) + ",");
		}
		b.append("]");
		return b.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public synchronized void writeToParcel(Parcel dest, int flags) {
		dest.writeStringList(keys);
		dest.writeStringList(values);
	}

	public DebugInfo() {
		super();
	}

	private DebugInfo(Parcel source) {
		this();
		source.readStringList(keys);
		source.readStringList(values);
	}

	public static final Creator<DebugInfo> CREATOR = new Creator<DebugInfo>() {

		@Override
		public DebugInfo[] newArray(int size) {
			return new DebugInfo[size];
		}

		@Override
		public DebugInfo createFromParcel(Parcel source) {
			return new DebugInfo(source);
		}
	};
}
