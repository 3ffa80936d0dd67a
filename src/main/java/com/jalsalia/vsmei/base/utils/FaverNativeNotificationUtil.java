/*
 * Keeps one process-wide FinalDb database, "native_faver_noti_db", that stores FaverNativeModel
 * rows. getInstance creates it from the first caller's context, and later contexts are ignored.
 * Every operation catches and prints its exceptions, so failures are silent, and queryAll returns
 * null on failure.
 */
package com.jalsalia.vsmei.base.utils;

import android.content.Context;

import com.jalsalia.vsmei.base.model.FaverNativeModel;

import java.util.List;

import net.tsz.afinal.db.FinalDb;

public class FaverNativeNotificationUtil {

	/**
	 * Stays null if creation threw; each later operation then throws, and its own catch absorbs
	 * the exception.
	 */
	private FinalDb db;
	private static FaverNativeNotificationUtil util;
	private FaverNativeNotificationUtil(Context ctx){
		try {
			db = FinalDb.create(ctx, "native_faver_noti_db");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static FaverNativeNotificationUtil getInstance(Context ctx){
		if(util == null){
			util = new FaverNativeNotificationUtil(ctx);
		}
		return util;
	}
	public void saveModeToDb(FaverNativeModel model){
		try {
			// Looks up the row by model.id; an existing row is deleted first, so a save acts as a
			// replace.
			Object obj = db.findById(model.id, FaverNativeModel.class);
			if(obj != null){
				//already saved,delete it and save
				delete(model);
			}
			db.save(model);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public List<FaverNativeModel> queryAll() {
		List<FaverNativeModel> allContent = null;
		try {
			 allContent = db.findAll(FaverNativeModel.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return allContent;
	}
	
	public void delete(FaverNativeModel model) {
		try {
			db.delete(model);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void delete(Object id) {
		try {
			db.deleteById(FaverNativeModel.class, id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	
}
