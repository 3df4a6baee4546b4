package com.privovo.reading.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where downloaded resources are kept: the app's own download folder.
 */
public class StorageUtils {

    public static File getDownloadDir(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }
}
