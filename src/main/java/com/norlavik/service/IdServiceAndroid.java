package com.norlavik.service;

import android.content.Context;

import com.norlavik.data.CacheDirectory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides a fallback ID: a random UUID is written once to an installation
 * file and read back on later calls.
 */
public class IdServiceAndroid {

    private static final Logger log = LoggerFactory.getLogger(new Object(){}.getClass().getEnclosingClass());

    private static String cachedId;
    private static File installationFile;

    private IdServiceAndroid() {
        // forbid instantiation
    }

    /**
     * Loads the installation ID, creating the installation file with a new
     * random UUID if it does not exist yet.
     *
     * @param context the application context
     * @return the installation ID, or null if the installation file could not be read or written
     */
    public static synchronized String getInstallationId(Context context) {
        // cachedId stays null after a failed read or write, so the next call tries the file again;
        // once it is set, the file is never read again.
        if(cachedId == null) {
            installationFile = new File(CacheDirectory.initCacheDir(context), "installation");
            try {
                if (!installationFile.exists()) {
                    createInstallationFile();
                }
                // The ID is read back even right after it was created, so every process returns
                // the file's content rather than the value just generated.
                cachedId = readInstallationFile();
            } catch (Exception e) {
                log.warn("failed to read / write installation-file", e);
            }
        }
        return cachedId;
    }

    private static void createInstallationFile() throws IOException {
        // A failed mkdirs is only logged; the FileOutputStream below then throws, and
        // getInstallationId logs it and returns null.
        if ( !installationFile.getParentFile().exists() ){
            if ( !installationFile.getParentFile().mkdirs()){
                log.error("Could not create parent directory of installation file.");
            }
        }

        FileOutputStream out = new FileOutputStream(installationFile);
        try {
            String uuid = IdGenerator.generateUuid();
            out.write(uuid.getBytes());
        } finally {
            out.close();
        }
    }

    private static String readInstallationFile() throws IOException {
        RandomAccessFile f = new RandomAccessFile(installationFile, "r");
        byte[] bytes;
        try {
            bytes = new byte[(int) f.length()];
            f.readFully(bytes);
        } finally {
            f.close();
        }
        // Decoded with the platform charset, the same one getBytes used when writing, so the ASCII
        // UUID round-trips unchanged.
        return new String(bytes);
    }

}
