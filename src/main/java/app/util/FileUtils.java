/*
 * Static helpers for reading, writing, deleting and probing files. None of them throws: failures
 * are logged and turned into a return value.
 */
package app.util;

import dn.StreamCloser;

import fn.AccountScreenKt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;

public abstract class FileUtils {
    /**
     * Returns false when the file is missing, when delete fails, or when an exception is caught
     * and logged.
     */
    public static boolean deleteFile(File file) {
        try {
            if (file.exists()) {
                AccountScreenKt.log(FileUtils.class, 0, "deleting CachedConfigDataFromDisk");
                return file.delete();
            }
        } catch (Exception e) {
            AccountScreenKt.logException(FileUtils.class, 3, e);
        }
        return false;
    }

    /**
     * FileOutputStream truncates an existing file, so the text replaces any earlier content. The
     * stream is closed in finally whether or not the write succeeds.
     */
    public static boolean writeText(File file, String str) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(str.getBytes("UTF-8"));
            return true;
        } catch (Exception e) {
            AccountScreenKt.logException(FileUtils.class, 3, e);
            return false;
        } finally {
            StreamCloser.close(FileUtils.class, fileOutputStream);
        }
    }

    /**
     * With a non-empty name, each entry is a directory to look in. With an empty name, each entry
     * is itself tested as a path. It stops at the first match.
     */
    public static boolean anyFileExists(String[] strArr, String str) {
        if (strArr == null || str == null) {
            return false;
        }
        boolean z = !str.isEmpty();
        for (String str2 : strArr) {
            if ((z ? new File(str2, str) : new File(str2)).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the whole file into one array sized from length(). Any failure yields "" rather than
     * null, so callers cannot tell an empty file from an error.
     */
    public static String readText(File file) {
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            byte[] bArr = new byte[(int) randomAccessFile.length()];
            randomAccessFile.readFully(bArr);
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            AccountScreenKt.logException(FileUtils.class, 3, e);
            return "";
        } finally {
            StreamCloser.close(FileUtils.class, randomAccessFile);
        }
    }

    /**
     * Joins lines with their separators removed: a file holding "a\nb" gives "ab". An empty file,
     * or one with only blank lines, returns null.
     */
    public static String readTextLines(File file) {
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
        } catch (IOException e) {
            // A read failure leaves the -403 marker in the result
            sb.append(-403);
            AccountScreenKt.logException(FileUtils.class, 3, e);
        } finally {
            StreamCloser.close(FileUtils.class, bufferedReader);
        }
        if (!sb.toString().isEmpty()) {
            return sb.toString();
        }
        return null;
    }
}
