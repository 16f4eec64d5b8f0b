// Stand-in for the maker's library com.chargedot.library (not served): the external storage directory, as a path.
package com.chargedot.library.common;

import android.os.Environment;

import java.io.File;

public class Util {

    /** Ends with a separator. */
    public static String GetExternalStorageDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /** Without a separator at the end. */
    public static String GetExternalStorageDir2() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
