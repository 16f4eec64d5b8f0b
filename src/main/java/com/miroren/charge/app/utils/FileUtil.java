/*
 * Keeps one station.txt cache in the app cache folder, turns a file into Base64 text, and passes
 * gallery picks on to ImageUtil. getAllStationStation reads back the text that cacheAllStationData
 * writes. Errors in either method are printed and not rethrown.
 */
package com.miroren.charge.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.miroren.charge.app.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
	public static void cacheAllStationData(String data) {
		try {
			// Replaces any earlier station.txt. Write errors are logged and leave no station.txt.
			File destFile = new File(MyApplication.mCacheFilePath, "station.txt");
			if (destFile.exists()) {
				destFile.delete();
			}
			FileOutputStream out = new FileOutputStream(destFile);
			boolean written = false;
			try {
				// Bytes use the platform default charset, the same one the FileReader uses when
				// reading back.
				out.write(data.getBytes());
				written = true;
			} finally {
				out.close();
				if (!written) {
					destFile.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns "" when the file is missing or reading fails. Lines are joined without their line
	 * breaks, so "a\nb" comes back as "ab".
	 */
	public static String getAllStationStation() {
		try {
			File destFile = new File(MyApplication.mCacheFilePath, "station.txt");
			if (!destFile.exists()) {
				return "";
			}
			BufferedReader br = new BufferedReader(new FileReader(destFile));
			StringBuffer sbBuffer = new StringBuffer("");
			String tempString = null;
			while ((tempString = br.readLine()) != null) {
				sbBuffer.append(tempString);
			}
			br.close();
			return sbBuffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	public static String fileToBase64(File file) {  
        String base64 = null;  
        InputStream in = null;  
        try {  
            in = new FileInputStream(file);  
            // The buffer size comes from available(), and only the bytes the single read returned
            // are encoded. Null is returned if opening or reading fails.
            byte[] bytes = new byte[in.available()];  
            base64 = Base64.encodeToString(bytes,0,in.read(bytes),Base64.DEFAULT);
        } catch (FileNotFoundException e) {  
            e.printStackTrace();  
        } catch (IOException e) {  
            e.printStackTrace();  
        } finally {  
            try {  
                if (in != null) {  
                    in.close();  
                }  
            } catch (IOException e) {  
                e.printStackTrace();  
            }  
        }  
        return base64;
    } 

	/**
	 * The file path of the picture a gallery pick returned.
	 */
	public static String queryPicture(Activity activity, Intent data) {
		return ImageUtil.queryPicture(activity, data);
	}
}
