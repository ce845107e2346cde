/*
 * Holds a beacon's signal strength, name, UUID and major and minor ids, all changeable through
 * setters, and lets it pass through an Android Parcel, where writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package com.norlavik.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Beacon implements Parcelable{

	private int rssi;
	private String name;
	private String uuid;
	private int major;
	private int minor;

	public Beacon(int rssi, String name, String uuid, int major, int minor) {
		super();
		this.rssi = rssi;
		this.name = name;
		this.uuid = uuid;
		this.major = major;
		this.minor = minor;
	}

	/**
	 * 
	 * @return the rssi of this beacon
	 */
	public int getRssi() {
		return rssi;
	}

	/**
	 * 
	 * @return the name of this beacon
	 */
	public String getName() {
		return name;
	}

	/**
	 * 
	 * @return the UUID of this beacon
	 */
	public String getUuid() {
		return uuid;
	}

	/**
	 * 
	 * @return the major-id of this beacon
	 */
	public int getMajor() {
		return major;
	}

	/**
	 * 
	 * @return the minor-id of this beacon
	 */
	public int getMinor() {
		return minor;
	}

	public void setRssi(int rssi) {
		this.rssi = rssi;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setMajor(int major) {
		this.major = major;
	}

	public void setMinor(int minor) {
		this.minor = minor;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is rssi, name, uuid, major, minor; the Parcel constructor reads in exactly
		// this order, so any change here must be mirrored there or values shift into the wrong
		// fields.
		dest.writeInt(rssi);
		dest.writeString(name);
		dest.writeString(uuid);
		dest.writeInt(major);
		dest.writeInt(minor);
	}

	public Beacon(Parcel source) {
		super();
		this.rssi = source.readInt();
		this.name = source.readString();
		this.uuid = source.readString();
		this.major = source.readInt();
		this.minor = source.readInt();
	}

	/**
	 * Used by Android to rebuild beacons, and arrays of them, from a Parcel.
	 */
	public static final Creator<Beacon> CREATOR = new Creator<Beacon>() {

		@Override
		public Beacon[] newArray(int size) {
			return new Beacon[size];
		}

		@Override
		public Beacon createFromParcel(Parcel source) {
			return new Beacon(source);
		}
	};

}
