/*
 * Tracks one device history activity through transfer: the HistoryActivity, percent, total and
 * downloaded sizes, an error type and text, a file status and a flag for showing the error.
 * isFinished derives completion from the file status alone. Every field is mutable, and nothing
 * ties percent to the two sizes.
 */
package com.melnevel.globalapp.bean.v3;

import com.melnevel.blelib.bean.HistoryActivity;
import com.melnevel.blelib.utils.ErrorCode;
import com.melnevel.globalapp.igs620.service.ActivityFileStatus;

public class DeviceActivityHistoryBean {
    private HistoryActivity activity;
    //download percent
    private int percent;
    //activity's file size
    private int size;
    //download size
    private int downloadedSize;
    /**
     * 如果有错误
     */
    private ErrorCode.CyclingDataError errorType;
    /**
     * 错误信息
     */
    private String errorContent;

    /**
     * 状态
     */
    private ActivityFileStatus fileStatus;

    /**
     * 是否展示错误信息，用来跟界面交互
     */
    private boolean showError;

    public HistoryActivity getActivity() {
        return activity;
    }

    public void setActivity(HistoryActivity activity) {
        this.activity = activity;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(int downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public ErrorCode.CyclingDataError getErrorType() {
        return errorType;
    }

    public void setErrorType(ErrorCode.CyclingDataError errorType) {
        this.errorType = errorType;
    }

    public String getErrorContent() {
        return errorContent;
    }

    public void setErrorContent(String errorContent) {
        this.errorContent = errorContent;
    }

    public ActivityFileStatus getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(ActivityFileStatus fileStatus) {
        this.fileStatus = fileStatus;
    }

    /**
     * Returns false only for Downloading, Uploading and NotStart, so completed and error states
     * both count as finished. A null fileStatus passes all three checks and also returns true.
     */
    public boolean isFinished() {
        return fileStatus != ActivityFileStatus.Downloading
                && fileStatus != ActivityFileStatus.Uploading
                && fileStatus != ActivityFileStatus.NotStart;
    }

    public boolean isShowError() {
        return showError;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }
}
