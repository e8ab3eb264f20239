/*
 * Gives the device a stable identifier, a random UUID with its dashes removed, which is saved to
 * device.txt and read back on later runs. getDeviceId picks the folder through getFilePath, reuses
 * the file if it exists or creates it, and keeps the value in a static field for the rest of the
 * process.
 */
package com.ixnevex.fc.android.sdk.core.util;

import android.os.Environment;
import android.text.TextUtils;

import com.ixnevex.fc.android.sdk.internal.FcServerConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

public class DeviceIdUtils {

    private static final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/.ixnevex/";
    /**
     * Once this is non-empty, getDeviceId returns it without touching the file.
     */
    private static String sDeviceCode = null;

    public static String getDeviceId() {
        if (!TextUtils.isEmpty(sDeviceCode)) {
            return sDeviceCode;
        }
        //store directory
        String path = getFilePath();
        String filename = "device.txt";
        String deviceId;

        File destDir = new File(path);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }

        File file = new File(path + filename);
        if (file.exists()) {
            // If the read fails, openText returns an empty string, so the cache stays empty and
            // the next call reads the file again.
            deviceId = openText(file);
        } else {
            String unique = UUID.randomUUID().toString();
            deviceId = unique.replace("-", "");
            saveText(file, deviceId);
        }
        sDeviceCode = deviceId;
        return sDeviceCode;
    }

    public static void saveText(File file, String data) {
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(data.getBytes());
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String openText(File file) {
        String data = "";
        try {
            FileInputStream fis = new FileInputStream(file);
            // The buffer is sized by available(), and the whole file is taken in one read call.
            byte[] bytes = new byte[fis.available()];
            fis.read(bytes);
            data = new String(bytes);
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    private static String getFilePath(){
        String filePath = "";
        if(FcServerConfig.context !=null){
            File dir = FcServerConfig.context.getApplicationContext().getExternalFilesDir(null);
            // getExternalFilesDir can return null, so the code falls back to the fixed
            // shared-storage path.
            filePath = dir != null ? dir.getPath()+"/.ixnevex/" : path;
        }else{
            filePath = path;
        }
        return filePath;
    }
}
