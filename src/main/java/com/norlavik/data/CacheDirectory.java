/*
 * Remembers the app's private files directory and can delete it along with everything inside.
 * initCacheDir must run before clearCache; until then filesDir is null, deleteRecursively returns
 * false and nothing is removed.
 */
package com.norlavik.data;

import android.content.Context;

import java.io.File;

public class CacheDirectory {
    private static File filesDir;

    public static File initCacheDir(Context context) {
        filesDir = context.getFilesDir();
        return filesDir;
    }

    public static void clearCache() {
        deleteRecursively(filesDir);
    }

    // Deletes the file or directory with all its contents; stops at the first failure.
    private static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] list = file.list();
            for (int i = 0; i < list.length; i++) {
                if (!deleteRecursively(new File(file, list[i]))) {
                    return false;
                }
            }
        }
        // Children go first because a non-empty directory cannot be deleted; the directory itself
        // is then removed too.
        return file != null && file.delete();
    }
}
