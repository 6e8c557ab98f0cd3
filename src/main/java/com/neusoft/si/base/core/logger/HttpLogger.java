/*
 * Appends one log entry per line to a date-named file in the netlog folder under the app data
 * folder. getInstance creates a single shared instance, which picks the file from the date at
 * construction. writeLog turns a LoggerData into its string form, appends it through
 * FileUtil.writeNextLine and reports success as a boolean.
 */
package com.neusoft.si.base.core.logger;

import android.content.Context;

import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.base.core.logger.data.LoggerData;
import com.neusoft.si.base.core.utils.FileUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class HttpLogger {

    private static final String LogDir = "netlog";
    private static final String LogFormate = "yyyyMMddHHmmss";
    private static final String LogFileFormate = "yyyyMMdd";

    private File logFile;

    private Context context;

    private Calendar                   mCalendar;
    /**
     * Set on the first getInstance call and kept afterwards, so the context from that first call
     * is the one held.
     */
    private static HttpLogger mHttpLogger;

    private HttpLogger(Context context){
        this.context = context;
        mCalendar = Calendar.getInstance();
        // The file is chosen once here; writes on later days keep going to this same file while
        // the instance lives.
        logFile = getLogPath(context);
    }

    public static HttpLogger getInstance(Context context){
        if(mHttpLogger==null) {
            mHttpLogger = new HttpLogger(context);
        }
        return mHttpLogger;
    }

    private File getLogPath(Context context){
        File logPath = new File(AppSystem.getAppDataPath(context), LogDir);
        if (!logPath.exists()) {
            logPath.mkdirs();
        }
        // The name is the construction date in yyyyMMdd form with no extension, an eight-digit
        // string.
        File logFile = new File(logPath, (new SimpleDateFormat(LogFileFormate, Locale.getDefault())).format(mCalendar.getTime()));
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException ex) {
                LogUtil.d(HttpLogger.class.getSimpleName(), ex.getMessage());
            }
        }
        return logFile;
    }

    /**
     * 向本地写数据
     */
    public boolean writeLog(LoggerData log){
        boolean res = false;
        try {
            String json = log.toString();
            // An empty string is turned into an exception so it lands in the same catch as write
            // failures and returns false.
            if (!StrUtil.isNotEmpty(json)){
                throw new Exception("empty json");
            }
            res = FileUtil.writeNextLine(logFile, json);
        }catch (Exception ex){
            LogUtil.d(HttpLogger.class.getSimpleName(), ex.getMessage());
        }
        return res;
    }
}
