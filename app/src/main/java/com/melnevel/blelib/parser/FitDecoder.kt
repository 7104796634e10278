package com.melnevel.blelib.parser

import com.garmin.fit.Decode
import java.io.File
import java.io.IOException

/**
 * Decodes the FIT bytes a device sent with the fitwrapper decoder, through a temporary file. With
 * checkIntegrity the header and CRC of the file are checked first and a broken file throws.
 */
class FitDecoder private constructor(private val fitFile: File, private val checkIntegrity: Boolean) :
    com.melnevel.fitwrapper.FitDecoder(fitFile.path) {

    constructor(fitBytes: ByteArray, checkIntegrity: Boolean = true) :
            this(File.createTempFile("blelib", ".fit").apply { writeBytes(fitBytes) }, checkIntegrity)

    @Throws(IOException::class)
    override fun startDecode() {
        try {
            if (checkIntegrity && !fitFile.inputStream().use { Decode().checkFileIntegrity(it) }) {
                throw IOException("FIT file is not complete")
            }
            super.startDecode()
        } finally {
            fitFile.delete()
        }
    }
}
