/*
 * Supplies Retrofit with converters between HTTP bodies and objects, using Gson. For each
 * requested type, it asks the one Gson instance given at creation for a type adapter. It then
 * hands that Gson and adapter to a request or response body converter, so every conversion shares
 * the same Gson setup.
 */
package com.melnevel.globalapp.core

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class ApiFactory private constructor(private var gson: Gson): Converter.Factory()  {

    companion object {
        fun create(): ApiFactory {
            return create(Gson())
        }

        fun create(gson: Gson?): ApiFactory {
            // A null Gson is rejected at once instead of failing later, during a conversion.
            if (gson == null) throw NullPointerException("gson == null")
            return ApiFactory(gson)
        }

    }
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
       val typeAdapter=gson.getAdapter(TypeToken.get(type))
        return GsonResponseBodyConverter(gson,typeAdapter)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        val typeAdapter=gson.getAdapter(TypeToken.get(type))
        return GsonRequestBodyConverter(gson,typeAdapter)
    }
}
