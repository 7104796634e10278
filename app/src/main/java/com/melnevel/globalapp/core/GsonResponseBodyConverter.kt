/*
 * Turns a response body into the target type. When that parse fails, it reads the same text as an
 * error structure and raises ApiException for a nonzero status or errcode. ErrorBean is tried
 * first, and ErrorBeanOld only if ErrorBean parsing throws.
 */
package com.melnevel.globalapp.core

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Converter

internal class GsonResponseBodyConverter<T>(
        /**
         * gson对象
         */
        private val gson: Gson,
        /**
         * adapter适配器
         */
        private val adapter: TypeAdapter<T>
) : Converter<ResponseBody, T> {

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T? {
        // use closes the body afterwards, and string() consumes it, so each parse reuses the text
        // read here.
        value.use {
            val response = value.string()
            //先按正常类型解析，失败时再按错误结构解析并取出错误码，有错误码则抛出异常
            var baseResponse: ErrorBean? = null
            var baseResponseOld: ErrorBeanOld? = null
            try {
                return adapter.fromJson(response)
            } catch (ignored: Exception) {
            }
            try {
                baseResponse = gson.fromJson(response, ErrorBean::class.java)
            } catch (e: Exception) {
                // If this parse also throws, both holders stay null and the exception propagates.
                // An errcode of 5 becomes ErrorBean(5, "", "").
                baseResponseOld = gson.fromJson(response, ErrorBeanOld::class.java)
            } finally {
                baseResponse?.let {
                    if (it.status != 0) throw ApiException(it)
                }

                baseResponseOld?.let {
                    if (it.errcode != 0) throw ApiException(
                        ErrorBean(
                            it.errcode,
                            "",
                            ""
                        )
                    )
                }
            }
            // Reached only with a zero code, so the target type is parsed again.
            return adapter.fromJson(response)
        }
    }
}
