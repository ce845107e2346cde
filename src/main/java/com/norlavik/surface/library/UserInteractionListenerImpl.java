/*
 * Turns location-library callbacks into user feedback on the given Context. While a building
 * loads, it shows a progress dialog that cannot be cancelled, closing it once the building has
 * loaded or an error arrives. It also shows long toasts for errors and for positions or floors
 * reported as Integer.MAX_VALUE.
 */
package com.norlavik.surface.library;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.norlavik.library.ErrorCode;
import com.norlavik.library.IndoorsException;
import com.norlavik.library.IndoorsLocationAdapter;
import com.norlavik.library.callbacks.LoadingBuildingStatus;
import com.norlavik.library.model.Building;
import com.norlavik.shared.Coordinate;

public class UserInteractionListenerImpl extends IndoorsLocationAdapter {

	private Context context;
	private ProgressDialog progressDialog;

	public UserInteractionListenerImpl(Context context) {
		this.context = context;
	}

	@Override
	public void buildingLoaded(Building building) {
		// An IllegalArgumentException from dismiss is swallowed here, unlike in onError, so this
		// callback does not throw from the dismissal.
		if (progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
			} catch (IllegalArgumentException e) {}
		}
	}

	@Override
	public void changedFloor(int floorLevel, String floorName) {
		// A level of Integer.MAX_VALUE is treated as no reliable fix rather than as a real floor.
		if (floorLevel == Integer.MAX_VALUE) {
			Toast.makeText(context, "Weak signal! We can't reliably locate you at the moment.", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void loadingBuilding(LoadingBuildingStatus status) {
		// Created when no dialog is showing, so a load after a dismissal shows a new dialog. If
		// creation fails, the next call tries again.
		if (progressDialog == null || !progressDialog.isShowing()) {
			try {
				progressDialog = ProgressDialog.show(context, "", "Loading building ...", false, false);
			} catch (Exception e) {}
		}
		if (progressDialog != null) {
			// The progress goes to the last dialog created, even when the newest show call failed.
			progressDialog.setProgress(status.getProgress());
		}
	}

	@Override
	public void onError(IndoorsException error) {
		ErrorCode errorCode = error.getErrorCode();
		if (errorCode != null) {
			Toast.makeText(context, errorCode.getErrorMessage(), Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(context, "An unknown error occured! Please check the log for more information.", Toast.LENGTH_LONG).show();
		}

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void positionUpdated(Coordinate position, int floorLevel) {
		// Either coordinate at Integer.MAX_VALUE counts as no reliable fix.
		if (position.x == Integer.MAX_VALUE || position.y == Integer.MAX_VALUE) {
			Toast.makeText(context, "Weak signal! We can't reliably locate you at the moment.", Toast.LENGTH_LONG).show();
		}
	}

}
