/*
 * Converts between text, bitmaps, files and Base64 using android.util.Base64. Methods using the
 * DEFAULT flag produce line-wrapped output, while encode uses NO_WRAP to keep everything on one
 * line. encodeToStringForThisPT stacks two encodings with random filler.
 */
package com.miroren.charge.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Random;

/**
 * 简单的加密
 */
public class Base64Util {
	
	public static String encodeToStringForThisPT(String source){
		// The result is 3 random characters, then the Base64 of (5 random characters, the Base64
		// of source, 3 random characters), then 5 more random characters. Reading it back means
		// dropping the outer 3 and 5 characters, decoding, dropping the inner 5 and 3, and
		// decoding again.
		String head = getRandomString(5);
		String mid = getRandomString(3);
		String tail = getRandomString(3);
		
		String temp = head + encodeToString(source) + mid;
		String result = tail +  encodeToString(temp) + getRandomString(5); 
		return result;
	}
	
	public static String getRandomString(int length){
		String str="abcdefghijklmnopqrstuvwxyz0123456789";
		// A new Random on each call draws every character independently from the 36 lowercase
		// letters and digits; a length of 0 gives an empty string.
		Random random=new Random();
		StringBuilder sb=new StringBuilder();
		for(int i=0;i<length;i++){
		 int number=random.nextInt(str.length());
		 sb.append(str.charAt(number));
		}
		return sb.toString();
	}
	/**
	 * base64加密
	 * @param source 待加密字符串
	 * @return 加密后的字符串
	 */
	public static String encodeToString(String source) {
		try {
			// DEFAULT inserts line breaks into long output and ends it with a newline; the empty
			// string is returned only when UTF-8 is reported unsupported.
			return Base64.encodeToString(source.getBytes("UTF-8"), Base64.DEFAULT);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * base64解密
	 * @param target 待解密字符串
	 * @return 解密后的字符串
	 */
	public static String decodeToString(String target){
		try {
			return new String(Base64.decode(target.getBytes("UTF-8"), Base64.DEFAULT));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		}
	}
	
	public static String encode(String data) {
		String result = "";
		// Null or empty input returns "" without encoding.
		if(TextUtils.isEmpty(data)){
			return result;
		}
		try {
			result = Base64.encodeToString(data.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * bitmap转为base64
	 * 
	 * @param bitmap
	 * @return
	 */
	public static String bitmapToBase64(Bitmap bitmap) {

		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				// ByteArrayOutputStream.close has no effect, so toByteArray still returns the JPEG
				// bytes after it; a null bitmap leaves the result null.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

				baos.flush();
				baos.close();

				byte[] bitmapBytes = baos.toByteArray();
				result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null) {
					baos.flush();
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * base64转为bitmap
	 * 
	 * @param base64Data
	 * @return
	 */
	public static Bitmap base64ToBitmap(String base64Data) {
		// BitmapFactory returns null when the decoded bytes are not an image it can read.
		byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/**
	 * 将文件转成base64，参数为文件路径
	 * 
	 * @param path
	 * @return
	 * @throws Exception
	 */

	public static String fileToBase64(String path) throws Exception {
		String base64 = null;
		FileInputStream in = null;
		File file = new File(path);
		in = new FileInputStream(file);
		try {
			// The whole file is read into one array sized from file.length(), so the file must fit
			// in an int-sized array.
			byte[] bytes = new byte[(int) file.length()];
			in.read(bytes);
			base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
		} finally {
			in.close();
		}
		return base64;

	}

	/**
	 * base64转为数据文件
	 * 
	 * @param base64
	 * @param savePath
	 * @throws Exception
	 */
	public static void base64ToFile(String base64, String savePath)
			throws Exception {
		byte[] buffer = Base64.decode(base64, Base64.DEFAULT);
		File file = new File(savePath);
		// FileOutputStream replaces any existing file at savePath.
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(buffer);
		} finally {
			out.close();
		}

	}
}
