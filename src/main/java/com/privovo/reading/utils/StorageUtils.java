package com.privovo.reading.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where downloaded resources are kept: the app's own download folder, on internal storage when
 * there is no external one.
 */
public class StorageUtils {

    public static File getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return dir != null ? dir : new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
    }
}
