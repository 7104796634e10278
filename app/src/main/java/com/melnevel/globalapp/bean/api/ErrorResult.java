package com.melnevel.globalapp.bean.api;

/**
 * ClassName ErrorResult
 * Description 异常服务返回信息
 **/

public class ErrorResult {
    /**
     * error defaults to 0 and reason to null when not set.
     */
    public int error;
    public String reason;
}
