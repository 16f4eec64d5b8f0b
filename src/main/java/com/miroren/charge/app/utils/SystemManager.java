/*
 * Runs external commands through Runtime.exec: setPermission runs chmod 644 on a path, and
 * RootCommand writes a command into a su shell and returns its exit code. Both wait for the
 * process to finish and destroy it afterwards.
 */
package com.miroren.charge.app.utils;

import java.io.DataOutputStream;
import java.io.IOException;

public class SystemManager {

	/**
	 * 设置文件权限644：其他应用（安装器）可读，只有本应用可写
	 * @param filePath
     */
	public static void setPermission(String filePath){
		// The array form passes filePath as one argument with no shell parsing, so spaces in the
		// path need no quoting.
		String[] command = {"chmod", "644", filePath};
		Runtime runtime = Runtime.getRuntime();
		Process process = null;
		try {
			process = runtime.exec(command);
			int i = process.waitFor();
			if (i != 0) {
				L.d("SystemManager", "chmod exit:"+i);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			// Restores the interrupt flag so code further up the call stack can still see the
			// interruption.
			Thread.currentThread().interrupt();
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
	}

	public static int RootCommand(String command) {
		Process process = null;
		DataOutputStream os = null;
		try {
			process = Runtime.getRuntime().exec("su");
			os = new DataOutputStream(process.getOutputStream());
			os.writeBytes(command + "\n");
			// Ending the su shell with exit lets waitFor return instead of blocking on an open
			// shell.
			os.writeBytes("exit\n");
			os.flush();
			int i = process.waitFor();
			L.d("SystemManager", "i:"+i);
			return i;
		} catch (Exception e) {
			L.d("SystemManager", e.getMessage());
			// Any failure, such as exec throwing because su cannot be run, is reported as -1.
			return -1;
		} finally {
			try {
				if (os != null) {
					os.close();
				}
				process.destroy();
			} catch (Exception e) {
			}
		}
	}

}
