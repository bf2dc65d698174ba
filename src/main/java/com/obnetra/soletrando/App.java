package com.obnetra.soletrando;

import android.app.Application;

/**
 * The Application: holds the DataManager that hands out the word database.
 */
public class App extends Application {

	private DataManager dataManager;

	@Override
	public void onCreate() {
		super.onCreate();
		dataManager = new DataManager(this);
	}

	public DataManager getDataManager() {
		return dataManager;
	}
}
