package com.evratix.common.utils;

import java.io.File;

/**
 * Files on the device.
 */
public class FileUtils {

    private FileUtils() {
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }
}
