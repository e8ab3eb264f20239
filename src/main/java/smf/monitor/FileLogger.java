/*
 * Appends text lines to per-module log files in the app's external files folder, through one
 * shared instance. init must run first: it fixes a timestamp file name and resolves the process
 * name. It also creates the log and resource folders. Each writeLog call then appends one line to
 * a file named from the process, the module and that timestamp.
 */
package smf.monitor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class FileLogger {
    public static FileLogger instance = null;
    public String tag = "LogToFile";// log tag

    public String logDir = null;// 日志文件存放总路径
    public String processName;
    public String resourcePath;
    public String fileName = ""; // 文件名

    /**
     * Double-checked lazy creation: the outer check skips locking once the instance exists, and
     * the inner one keeps racing threads from building two.
     */
    public static FileLogger getInstance() {
        if (null == instance) {
            synchronized (FileLogger.class) {
                if (null == instance) {
                    instance = new FileLogger();
                }
            }
        }
        return instance;
    }

    /**
     * 返回sdcard沙盒目录
     */
    public final String externalFilesPath(Context context) {
        return context.getExternalFilesDir(null)
                .getPath();
    }

    /**
     * 返回cache沙盒目录
     */
    public final String externalCachePath(Context context) {
        return context.getExternalCacheDir()
                .getPath();
    }

    /**
     * 初始化、确定保存日志文件路径和文件名称
     */
    public void init(Context cxt) {
        // The name is chosen only while empty, so repeated init calls keep one file name, like
        // <millis>.json, for the whole run.
        if (TextUtils.isEmpty(fileName)) {
            fileName = System.currentTimeMillis() + ".json";
        }
        // Paths and process name are resolved only while logDir is unset, so later init calls
        // change nothing here.
        if (TextUtils.isEmpty(logDir)) {
            processName = ProcessNameUtils.getProcessName(cxt);
            logDir = externalFilesPath(cxt) + "/Logs";
            resourcePath = externalCachePath(cxt) + "/matrix_resource";
            File logFolder = new File(logDir);
            if (!logFolder.exists()) {
                logFolder.mkdirs();
            }
            File resourceFolder = new File(resourcePath);
            if (!resourceFolder.exists()) {
                resourceFolder.mkdirs();
            }
        }

    }

    /**
     * 返回日志文件存放路径
     */
    public String getLogDir() {
        return logDir;
    }

    public String getProcessName() {
        return processName;
    }

    /**
     * 日志写入文件
     */
    public void writeLog(String module, String log) {
        appendToFile(module, log);
    }

    /**
     * 递归删除文件
     */
    public void deleteFile(File file) {
        // Recurses into directories and deletes each existing file found beneath them.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
        } else if (file.exists()) {
            file.delete();
        }
    }

    public final void appendToFile(String module, String log) {
        // logDir is set only by init, so writes made before it are dropped with an error log.
        if (null == logDir) {
            Log.e(tag, "logPath == null \uff0c\u672a\u521d\u59cb\u5316LogToFile");
            return;
        }
        // Process com.app, module trace and file name 123.json give
        // <logDir>/com.app_trace_123.json, so each module gets its own file for the run.
        String path = logDir + "/" + processName + "_" + module + "_" + fileName;
        String content = log + "\n";
        // Recreates the folder if it vanished after init, since FileOutputStream does not create
        // missing parent folders.
        File file = new File(logDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        BufferedWriter bw = null;
        try {
            // Append mode adds to the file instead of truncating it, and a new stream is opened on
            // each call.
            FileOutputStream fos = new FileOutputStream(path, true);
            bw = new BufferedWriter(new OutputStreamWriter(fos));
            bw.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing flushes the buffered line and closes the stream, and I/O errors are only
            // printed, not thrown to the caller.
            if (null != bw) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public String getFileName() {
        return fileName;
    }
}
