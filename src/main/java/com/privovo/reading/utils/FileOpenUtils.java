/*
 * Builds view intents so other apps can open a local file or a web address.
 */
package com.privovo.reading.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Opens a downloaded file or a web link in another app.
 */
public class FileOpenUtils {

    /**
     * The file is handed over through the app's FileProvider, typed by its extension.
     */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        // The authority must match the FileProvider declared for this package, and the file must
        // lie in a path that provider shares, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        String name = file.getName();
        String type = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // NEW_TASK lets a non-activity context start it; the read grant lets the other app open
        // the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static Intent getUrlIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
