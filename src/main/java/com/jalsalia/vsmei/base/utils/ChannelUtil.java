/*
 * Resolves the app's distribution channel name and id, checking three sources in turn: the two
 * public static fields, then the default SharedPreferences, then the installed APK. In the APK it
 * reads the first zip entry whose path starts with "META-INF/channel", taking its first line as
 * the name and its second as the id. Any lookup step may overwrite both static fields at once, so
 * the two getters share state. If no source supplies a value, the getter uses "default" and writes
 * its own result back to preferences under its own key.
 */
package com.jalsalia.vsmei.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {

	
	private static final String CHANNEL_FILE_KEY_START = "channel";
	private static final String CHANNEL_NAME_KEY = "channel_name";
	private static final String CHANNEL_ID_KEY = "channel_id";
	
	/**
	 * In-memory cache shared by both getters; an empty string means "not resolved yet".
	 */
	public static String channelName = "";
	public static String channelId = "";
	
	/**
	 * get client channel
	 * @param ctx context instance
	 * @return channel tag
	 */
	public static String getChannel(Context ctx){
		if(!TextUtils.isEmpty(channelName)){
			return channelName;
		}else{
			// Reading preferences replaces both cached fields, not just the name, with the stored
			// values or empty strings.
			getChannelBySharedPreferences(ctx);
			if(!TextUtils.isEmpty(channelName)){
				return channelName;
			}
		}
		// Reached only when neither memory nor preferences hold a name; the APK scan may also fill
		// the id as a side effect.
		getChannelFromApk(ctx);
		if (TextUtils.isEmpty(channelName)) {
			channelName = "default";
		}
		// Only the name key is written here; the id key is written only by getChannelId.
		saveChannelBySharedPreferences(ctx, channelName, CHANNEL_NAME_KEY);
		return channelName;
	}
	
	/**
	 * get client channel id
	 * @param ctx
	 * @return  channel id
	 */
	public static String getChannelId(Context ctx){
		if(!TextUtils.isEmpty(channelId)){
			return channelId;
		}else{
			// The same preference read also refreshes channelName, so a stale in-memory name is
			// replaced here too.
			getChannelBySharedPreferences(ctx);
			if(!TextUtils.isEmpty(channelId)){
				return channelId;
			}
		}
		getChannelFromApk(ctx);
		if (TextUtils.isEmpty(channelId)) {
			channelId = "default";
		}
		// Persists the id even when it is the "default" fallback, so later lookups stop at
		// preferences and skip the APK scan.
		saveChannelBySharedPreferences(ctx, channelId, CHANNEL_ID_KEY);
		return channelId;
	}
	
	
	private static void getChannelFromApk(Context context) {  
	  
        // 从apk包中获取  
        ApplicationInfo appinfo = context.getApplicationInfo();  
        String sourceDir = appinfo.sourceDir;  
        String filePrefix = "META-INF/channel";
        ZipFile zipfile = null;  
        try {  
            zipfile = new ZipFile(sourceDir);  
            Enumeration<?> entries = zipfile.entries();  
            ZipEntry channelFileEntry = null;
            while (entries.hasMoreElements()) {  
                ZipEntry entry = ((ZipEntry) entries.nextElement());  
                String entryName = entry.getName();  
                if (entryName.startsWith(filePrefix)) {  
                	channelFileEntry = entry;
                    break;  
                }  
  
            }
            // With no matching entry the method returns early; the finally block still closes the
            // archive, but the fallback below is skipped and the callers apply their own default.
            if(channelFileEntry!=null){
            	//reading channel name and id
            	BufferedReader br = new BufferedReader(new InputStreamReader(zipfile.getInputStream(channelFileEntry)));
            	String name = br.readLine();
            	if (name != null) channelName=name;
            	String id = br.readLine();
            	if(id != null) channelId = id;
            }else{
            	// no channel file: leave the values unset
            	return;
            }
  
        } catch (IOException e) {  
            e.printStackTrace();  
        } finally {  
            // Closing in finally releases the archive both after a read error and after the early
            // return.
            if (zipfile != null) {  
                try {  
                    zipfile.close();  
                } catch (IOException e) {  
                    e.printStackTrace();  
                }  
            }  
        }
        // An empty first line, or a read failure, sets both fields to "default", replacing any id
        // read from the second line.
        if(TextUtils.isEmpty(channelName)){
        	channelName="default";
        	channelId="default";
        }
    }  
	
	private static void saveChannelBySharedPreferences(Context ctx,String channel,String key){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, channel);
		editor.commit();
	}
	/**
	 * Missing keys come back as "", which the getters treat as "not found".
	 */
	private static void getChannelBySharedPreferences(Context ctx){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
		channelName = sp.getString(CHANNEL_NAME_KEY, "");
		channelId = sp.getString(CHANNEL_ID_KEY, "");
	}
	
}
