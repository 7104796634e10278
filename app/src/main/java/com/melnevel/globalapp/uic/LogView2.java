/*
 * A RecyclerView that shows an in-app log as timestamped, color-coded lines. Callers append
 * entries with addLog or the one-letter helpers. refreshLog rebinds the whole list and scrolls to
 * the newest line. The list lives in the view and the inner adapter reads it directly. Both layout
 * resource ids must be set before the first row is created, or row creation throws.
 */
package com.melnevel.globalapp.uic;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogView2 extends RecyclerView {


    private LinearLayoutManager linearLayoutManager;
    private LogAdapter2 logAdapter2;
    /**
     * Backing list shared with the adapter. Changes show only after refreshLog notifies it.
     */
    private List<Log> logList;
    /**
     * Formats only the time of day, so entries from different days cannot be told apart.
     */
    private SimpleDateFormat simpleDateFormat;

    private Context context;

    //LOG日志布局资源ID
    private int logLayoutRes;
    //LOG日志文字资源ID
    private int logTextRes;


    public int getLogLayoutRes() {
        return logLayoutRes;
    }

    public void setLogLayoutRes(int logLayoutRes) {
        this.logLayoutRes = logLayoutRes;
    }

    public int getLogTextRes() {
        return logTextRes;
    }

    public void setLogTextRes(int logTextRes) {
        this.logTextRes = logTextRes;
    }


    public LogView2(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public LogView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public LogView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        init();

    }


    /**
     * Every constructor calls this, so the list, formatter, adapter and layout manager exist
     * before any public method is used.
     */
    private void init() {
        logList = new ArrayList<>();
        simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        logAdapter2 = new LogAdapter2();
        setAdapter(logAdapter2);
        linearLayoutManager = new LinearLayoutManager(context);
        setLayoutManager(linearLayoutManager);

    }


    /**
     * Adds the entry without notifying the adapter. Once 3000 entries are held, the next add
     * clears the whole list first, so the 3001st call leaves just one entry.
     */
    public void addLog(String logText, LogType logType) {

        if (logList.size() >= 3000) {
            logList.clear();
        }

        logList.add(new Log(logText, logType, System.currentTimeMillis()));
    }

    /**
     * Full data-set refresh, then a smooth scroll to the last entry. The scroll is skipped when
     * the list is empty, since position -1 is invalid.
     */
    public void refreshLog() {

        logAdapter2.notifyDataSetChanged();
        if (!logList.isEmpty()) {
            smoothScrollToPosition(logList.size() - 1);
        }
    }

    /**
     * Does not notify the adapter. Call refreshLog afterwards so the view matches the empty list.
     */
    public void clearLog() {
        logList.clear();
    }


    /**
     * Each one-letter helper adds an entry of its type and refreshes at once, so every call
     * rebinds all rows.
     */
    public void e(String log) {
        addLog(log, LogType.Error);
        refreshLog();
    }

    public void d(String log) {
        addLog(log, LogType.Debug);
        refreshLog();
    }

    public void i(String log) {
        addLog(log, LogType.Information);
        refreshLog();
    }

    public void w(String log) {
        addLog(log, LogType.Warn);
        refreshLog();
    }

    public void s(String log) {
        addLog(log, LogType.Success);
        refreshLog();
    }


    public enum LogType {
        //警告
        Warn,
        //报错
        Error,
        //调试
        Debug,
        //提示
        Information,
        //成功
        Success
    }


    /**
     * Inner (non-static) class. Inside LogView2 the name Log means this type, not
     * android.util.Log.
     */
    public class Log {

        private String logText;
        private LogType logType;
        /**
         * Epoch milliseconds from System.currentTimeMillis, formatted when the row is bound.
         */
        private Long time;

        public Log() {
        }

        public Log(String logText, LogType logType, Long time) {
            this.logText = logText;
            this.logType = logType;
            this.time = time;
        }

        public String getLogText() {
            return logText;
        }

        public void setLogText(String logText) {
            this.logText = logText;
        }

        public LogType getLogType() {
            return logType;
        }

        public void setLogType(LogType logType) {
            this.logType = logType;
        }

        public Long getTime() {
            return time;
        }

        public void setTime(Long time) {
            this.time = time;
        }
    }

    class LogAdapter2 extends RecyclerView.Adapter<LogAdapter2.LogViewHolder> {


        public LogAdapter2() {

        }

        @NonNull
        @Override
        public LogAdapter2.LogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The check runs only when a row is first created, so missing resource ids surface on
            // the first log shown rather than at setup.
            if (logLayoutRes == 0 || logTextRes == 0) {
                throw new IllegalArgumentException("必须给日志组件指定布局资源");
            }

            // Passing the parent with attach=false lets the row keep its layout params without
            // being added twice.
            View view = LayoutInflater.from(context).inflate(logLayoutRes, parent, false);
            LogViewHolder logViewHolder = new LogViewHolder(view);
            return logViewHolder;
        }


        @Override
        public void onBindViewHolder(@NonNull LogAdapter2.LogViewHolder holder, int position) {

            Log log = logList.get(position);
            String time = simpleDateFormat.format(new Date(log.getTime()));
            String logText = log.getLogText();

            // Each row reads like "14:03:07 - connected".
            holder.textViewLogText.setText(time + " - " + logText);

            // Text color follows the entry's type. A type with no branch keeps whatever color the
            // recycled view last had.
            if (log.getLogType() == LogType.Debug) {
                holder.textViewLogText.setTextColor(Color.parseColor("#5598FF"));
            } else if (log.getLogType() == LogType.Information) {
                holder.textViewLogText.setTextColor(Color.parseColor("#FFFFFF"));
            } else if (log.getLogType() == LogType.Warn) {
                holder.textViewLogText.setTextColor(Color.parseColor("#FFF500"));
            } else if (log.getLogType() == LogType.Error) {
                holder.textViewLogText.setTextColor(Color.parseColor("#FF2E2E"));
            } else if (log.getLogType() == LogType.Success) {
                holder.textViewLogText.setTextColor(Color.parseColor("#00FF55"));
            }
        }

        @Override
        public int getItemCount() {
            return logList.size();
        }


        class LogViewHolder extends RecyclerView.ViewHolder {

            TextView textViewLogText;


            public LogViewHolder(View itemView) {
                super(itemView);
                // Looked up once per holder and reused on every bind.
                textViewLogText = itemView.findViewById(logTextRes);
            }

        }
    }

}
