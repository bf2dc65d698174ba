package com.obnetra.soletrando;

import android.content.Context;

import java.io.IOException;

/**
 * Hands out the DatabaseHelper of the word database, copied from the assets and opened on first
 * use.
 */
public class DataManager {

	private final Context context;
	private DatabaseHelper databaseHelper;

	public DataManager(Context context) {
		this.context = context;
	}

	public synchronized DatabaseHelper getDatabaseHelper() {
		if (databaseHelper == null) {
			DatabaseHelper helper = new DatabaseHelper(context);
			try {
				helper.createDataBase();
			} catch (IOException e) {
				throw new Error("Unable to create database");
			}
			helper.openDataBase();
			databaseHelper = helper;
		}
		return databaseHelper;
	}
}
