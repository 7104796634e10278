package com.melnevel.blelib.bean

/**
 * The result of decoding a ride FIT file is the fitwrapper's.
 */
typealias FitDecodeResult = com.melnevel.fitwrapper.FitDecodeResult
