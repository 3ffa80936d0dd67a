/*
 * Static helpers for local files and storage: PNG-encoding a bitmap, testing for a non-empty
 * regular file, building the app's download directory under the device data directory, formatting
 * byte counts as K or M, deleting a file or a directory's direct children, and reading external
 * storage state and path. The only shared state is the directory constants, computed once at class
 * load. Computing them calls BeautyApplication.getAppContext().getPackageName(), so the first use
 * of this class must come after that context exists.
 */
package com.jalsalia.vsmei.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.jalsalia.vsmei.base.BeautyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;

public class FileHelper {

    private static final File DATADIRECTORY = Environment.getDataDirectory();
    private static final String BASE_DATA_DIR = "/data/"
            + BeautyApplication.getAppContext().getPackageName() + "/download";
    private static final String DATA_DATA_DIR = BASE_DATA_DIR;

    /**
     * Returns null for a null bitmap. PNG is lossless, so the quality argument 100 does not change
     * the output.
     */
    public static byte[] resBitmap(Bitmap bm) {
        ByteArrayOutputStream baos = null;
        if (bm != null) {
            baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        }
        return baos != null ? baos.toByteArray() : null;
    }

    /**
     * 判断文件是否存在
     *
     * @param file
     * @return
     */
    public static boolean isExists(File file) {
        // An existing but zero-length file counts as absent, as does a directory.
        if (file != null && file.exists() && !file.isDirectory() && file.length() != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取用户apk更新目录
     *
     * @param context
     * @return
     */
    public static File getApkFilePath(Context context) {
        File fr = null;
        try {
            fr = new File(DATADIRECTORY + DATA_DATA_DIR + File.separator + "/");
        } catch (Exception e) {
        }
        return fr;
    }

    public static String getFileFormatSize(long length) {
        // Zero and negative lengths return "0" with no unit. Example: 1536 bytes gives temp 1.5
        // and "1.5K"; 3145728 bytes gives temp 3072, so the MB branch yields "3M".
        if (length <= 0) {
            return "0";
        }
        String fileFormatSize = "0";
        DecimalFormat df = new DecimalFormat("##.##");
        //KB
        float temp = (float) length / 1024;
        if (temp >= 1024) {
            //MB
            fileFormatSize = df.format(temp / 1024) + "M";
        } else {
            fileFormatSize = df.format(temp) + "K";
        }
        return fileFormatSize;
    }


    public static String getFileKB(long length) {
        DecimalFormat df = new DecimalFormat("##.##");
        //KB
        float temp = (float) length / 1024;
        return df.format(temp) + "K";
    }

    public static boolean removeFile(File file) {
        if (file != null) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * 删除目录
     *
     * @param file
     */
    public static void removeDir(File file) {
        try {
            // Deletes only the direct children and leaves the directory itself. File.delete fails
            // on a non-empty subdirectory, so nested content stays. A null file or a null listing
            // throws inside the try and is swallowed.
            if (file.isDirectory()) {
                File[] fs = file.listFiles();
                for (File f : fs) {
                    if (f.exists())
                        removeFile(f);
                }
            }
        } catch (Exception | Error e) {
        }
    }

    /**
     * 删除文件记录
     *
     * @param file
     */
    public static void deleteAll(File file) {
        removeDir(file);
    }

    /**
     * 是否可用
     *
     * @return
     */
    public static boolean isSDCardAvaiable() {
        String status = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(status)) {
            return true;
        }
        return false;
    }

    /**
     * 获取SD卡目录
     *
     * @return
     */
    public static String getSdCardDir() {
        File sdCardDir = Environment.getExternalStorageDirectory();
        return sdCardDir.getPath();
    }

}
