/*
 * Receives Google Mobile Ads lifecycle callbacks and ignores every one: load failures, opens,
 * closes, successful loads and leaving the application. The error-code switch has no cases.
 */
package com.lannoza.buttworkout.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class AdListenerAdapter extends AdListener {
	private Context context;
	
	
	public AdListenerAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		switch (errorCode) {

		}

	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdLeftApplication() {
	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdLoaded() {
	}

	

}
