package com.melnevel.globalapp.bean.api;

/**
 * ClassName FitOutputResult
 * Description fit 文件解析整体返回信息
 **/

public class FitOutputResult {
    /**
     * Each part stays null until assigned, so callers check before use.
     */
    public FitMetaResult Meta;
    public FitSummaryResult Summary;
    public FitDataArray Data;
}
