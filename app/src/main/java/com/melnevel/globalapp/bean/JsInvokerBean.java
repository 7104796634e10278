package com.melnevel.globalapp.bean;

/**
 * 网页脚本调用记录，由 JsInvoker 收集
 */
public class JsInvokerBean {
}
