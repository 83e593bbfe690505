/*
 * Binder that holds a reference to the TrackService that created it.
 */
package com.fenrorio.applock;

import android.os.Binder;

public final class TrackBinder extends Binder {
	final TrackService service;

	public TrackBinder(TrackService service) {
		this.service = service;
	}

}
