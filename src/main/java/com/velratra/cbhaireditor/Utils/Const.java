/*
 * Records the extension of the last path passed in, with its dot, such as ".jpeg"; a file name
 * with no dot gives an empty string.
 */
package com.velratra.cbhaireditor.Utils;

import java.io.File;

public class Const {

    public static String fileExt = "";

    public static void setFileExtension(String path) {
        // Only the file name is searched, so a dot in a folder, as in my.pics/photo, gives no
        // extension.
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        fileExt = dot < 0 ? "" : name.substring(dot);
    }
}
