/*
 * Stores serializable values on disk by string key, each with its own lifetime, and keeps the
 * folder within a total size and a file count. A put writes a temp file and renames it into place,
 * then trims the oldest files. Every public method locks on the class, so separate instances also
 * wait for one another.
 */
package com.privovo.reading.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A folder under the app's cache dir with one file per key. Each file holds the time the entry
 * runs out and the serialized value. When a put takes the folder past its size or count, the
 * least recently written files go first.
 */
public class DiskCache {

    private final File dir;
    private final long maxBytes;
    private final int maxCount;

    private DiskCache(File dir, long maxBytes, int maxCount) {
        this.dir = dir;
        this.maxBytes = maxBytes;
        this.maxCount = maxCount;
    }

    public static DiskCache open(Context context, String dirName, long maxBytes, int maxCount) {
        File dir = new File(context.getCacheDir(), dirName);
        // The result is not checked; if the folder cannot be made, later writes fail and are
        // logged.
        dir.mkdirs();
        return new DiskCache(dir, maxBytes, maxCount);
    }

    /**
     * @return the value, or null when there is none or it has run out
     */
    public Object get(String key) {
        synchronized (DiskCache.class) {
            File file = fileOf(key);
            if (!file.exists()) {
                return null;
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                long expiry = in.readLong();
                // Expired entries are deleted only when read or trimmed, not when they expire.
                if (expiry < System.currentTimeMillis()) {
                    file.delete();
                    return null;
                }
                return in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                Log.e("DiskCache", e.getMessage(), e);
                // A file that cannot be read back, such as one written with a changed class, is
                // deleted so the next get returns null at once.
                file.delete();
                return null;
            }
        }
    }

    /**
     * @param saveTime seconds the value stays valid
     */
    public void put(String key, Serializable value, int saveTime) {
        synchronized (DiskCache.class) {
            File file = fileOf(key);
            File temp = new File(dir, file.getName() + ".tmp");
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(temp))) {
                // The long multiply matters: 3000000 seconds times 1000 is 3 billion, past the int
                // range.
                out.writeLong(System.currentTimeMillis() + saveTime * 1000L);
                out.writeObject(value);
            } catch (IOException e) {
                Log.e("DiskCache", e.getMessage(), e);
                temp.delete();
                return;
            }
            // Writing through a temp file means a failed write never leaves a half-written entry
            // under the real name.
            if (!temp.renameTo(file)) {
                temp.delete();
                return;
            }
            trim();
        }
    }

    public void remove(String key) {
        synchronized (DiskCache.class) {
            fileOf(key).delete();
        }
    }

    private File fileOf(String key) {
        // Every read, write and remove of a key goes through here, so they all agree on the file.
        return new File(dir, TokenUtil.md5(key));
    }

    private void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Oldest first; a value put again counts as new, since its file was just written.
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        int count = files.length;
        // Stops one short of the end, so the newest file stays even if it alone is over the limit.
        // With a limit of 2 files and 4 present, the two oldest go.
        for (int i = 0; i < files.length - 1 && (size > maxBytes || count > maxCount); i++) {
            size -= files[i].length();
            count--;
            files[i].delete();
        }
    }
}
