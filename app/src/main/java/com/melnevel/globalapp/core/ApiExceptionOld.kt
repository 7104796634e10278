/*
 * Wraps an ErrorBeanOld in an exception whose message is its errmsg.
 */
package com.melnevel.globalapp.core

class ApiExceptionOld(val errorData: ErrorBeanOld) : Exception(errorData.errmsg) {

}
