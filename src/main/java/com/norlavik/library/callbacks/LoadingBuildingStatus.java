package com.norlavik.library.callbacks;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlavik.locator.CacheManager;

/**
 * Holds the current loading progress and a description of the current loading step
 * while a building is being loaded.
 */
public class LoadingBuildingStatus implements Parcelable {
	
	//current loading progress
	private int progress;
	//name of the current loading phase
	private String phase;
	//current step counter
	private int step;
	/**
	 * Only filled in from a parcel, because setTotalsteps discards its argument; a new instance
	 * reports 0.
	 */
	private int totalsteps;

	/**
	 * @return the same text as {@link #getPhaseText()}
	 */
	public String getPhase() {
		return getPhaseText();
	}

	/**
	 * @return "Database" or "Tiles" for the known download phases, otherwise the phase itself,
	 * or an empty string if no phase is set
	 */
	public String getPhaseText() {
		// The known download phases are matched by value against the CacheManager constants, so
		// any other phase text is returned unchanged.
		if (phase != null) {
			if (phase.equals(CacheManager.getKPhaseDownloadingDb())) {
				return "Database";
			} else if (phase.equals(CacheManager.getKPhaseDownloadingTiles())) {
				return "Tiles";
			}
			return phase;
		}
		return "";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must match the parcel constructor, which reads progress, phase, step and
		// totalsteps in the same sequence.
		dest.writeInt(this.progress);
		dest.writeString(this.phase);
		dest.writeInt(this.step);
		dest.writeInt(this.totalsteps);
	}
	
	public static final Creator<LoadingBuildingStatus> CREATOR = new Creator<LoadingBuildingStatus>() {
		@Override
		public LoadingBuildingStatus[] newArray(int size) {
			return new LoadingBuildingStatus[size];
		}

		@Override
		public LoadingBuildingStatus createFromParcel(Parcel source) {
			return new LoadingBuildingStatus(source);
		}};
	
	public LoadingBuildingStatus() {
		
	}
	
	
	/**
	 * Reads in the order written by writeToParcel; phase comes back null if null was written.
	 */
	private LoadingBuildingStatus(Parcel source) {
		super();
		this.progress = source.readInt();
		this.phase = source.readString();
		this.step = source.readInt();
		this.totalsteps = source.readInt();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * 
	 * @return the current loading progress
	 */
	public int getProgress() {
		return progress;
	}
	
	public int getStep()
	{
		return step;
	}
	
	public int getTotalsteps()
	{
		return totalsteps;
	}

	/**
	 * sets a text which can be shown to the enduser in order to display the current
	 * step accomplished
	 * 
	 * @param newphase
	 */
	public void setPhase(String newphase) {
		phase = newphase;
	}

	public void setProgress(int newprogress) {
		progress = newprogress;
	}
	
	public void setStep(int newstep)
	{
		step=newstep;
	}

	public void setTotalsteps(int totalsteps) {
		// the value is ignored
		
	}
	
}
