package com.renvefen.braberio.common;

import java.io.File;

/**
 * File helpers for the app's work directories (PATH).
 */
public class FILE {

    /** Makes the directory and its parents when missing; true when it exists afterwards. */
    public static boolean createDir(String path) {
        File dir = new File(path);
        // isDirectory is tested first, so an existing folder returns true even though mkdirs would
        // return false.
        return dir.isDirectory() || dir.mkdirs();
    }
}
