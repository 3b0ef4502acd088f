/*
 * Turns on test logging when a file with a non-empty enableLog entry sits at the root of external
 * storage. isPrintEnable looks for the file, loads it with java.util.Properties, which reads
 * key=value lines whatever the file extension, and returns the entry's value. A missing file, a
 * missing or empty key, or any read failure all count as disabled.
 */
package com.renvozo.puff.meitu;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class MPTest {
    private static final String LOG_ENABLE = "enableLog";
    private static final String TEST_FILE = "ConfigForTest_INFO.xml";

    public static boolean isPrintEnable() {
        return !TextUtils.isEmpty(findProperty(LOG_ENABLE));
    }

    private static String findProperty(String key){
        File f = findConfigFile();
        if(f != null){
            InputStream in = null;
            try {
                in = new FileInputStream(f);
                Properties p = new Properties();
                // Any exception here, including one thrown while opening the stream, is caught
                // below and ends in a null result.
                p.load(in);
                return p.getProperty(key);
            } catch (Throwable e) {
                // an unreadable config file counts as a missing property
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return null;
    }

    private static File findConfigFile(){
        File file = Environment.getExternalStorageDirectory();
        File f = new File(file, TEST_FILE);
        // Returning null when the file is absent lets findProperty skip reading entirely.
        return f.exists() ? f: null;
    }
}
