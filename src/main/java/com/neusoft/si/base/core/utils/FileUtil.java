/*
 * Appends text to a file line by line, opening the file in append mode on every call and always
 * closing it afterwards.
 */
package com.neusoft.si.base.core.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * Appends the text and a line break to the file (UTF-8); false when writing fails.
     */
    public static boolean writeNextLine(File file, String line) {
        Writer writer = null;
        try {
            // Append mode creates the file if it is absent; if its parent folder does not exist,
            // the IOException makes the method return false.
            writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
            writer.write(line);
            writer.write("\n");
            writer.flush();
            return true;
        } catch (IOException e) {
            LogUtil.e(FileUtil.class, e.getMessage());
            return false;
        } finally {
            if (writer != null) {
                try {
                    // Closed in finally so the handle is released on both paths; a failure to
                    // close is only logged and does not change the value already returned.
                    writer.close();
                } catch (IOException e) {
                    LogUtil.e(FileUtil.class, e.getMessage());
                }
            }
        }
    }
}
