/*
 * Wraps an ErrorBean in an exception whose message is its msg.
 */
package com.melnevel.globalapp.core

class ApiException(val errorData: ErrorBean) : Exception(errorData.msg) {

}
