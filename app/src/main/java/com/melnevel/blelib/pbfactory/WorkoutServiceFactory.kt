/*
 * Builds a training_message for the training service with one data message holding file id, name,
 * type and optional content, and returns its serialized bytes with the confirm command.
 */
package com.melnevel.blelib.pbfactory

import com.google.protobuf.ByteString
import com.melnevel.blelib.bean.Common
import com.melnevel.blelib.bean.Training

class WorkoutServiceFactory : BaseFactory() {

    override val mainServiceType: Common.service_type_index
        get() = Common.service_type_index.enum_SERVICE_TYPE_INDEX_TRAINING

    fun getMessage(operationType: Training.TRAINING_OPERATE_TYPE, fileID: Long, name: String, fileType: String, fileData: ByteArray? = null): Pair<ByteArray, ByteArray> {
        val msg = Training.training_message.newBuilder().apply {
            serviceType = mainServiceType
            trainingOperateType = operationType
            val trainingData = Training.training_data_message.newBuilder().apply {
                // The Long id is narrowed to Int, keeping its low 32 bits: 4294967297 becomes 1.
                fileId = fileID.toInt()
                fileName = name
                this.fileType = fileType
                // Content is copied into a ByteString only when present; otherwise the field stays
                // unset.
                if (fileData != null )this.fileContent = ByteString.copyFrom(fileData)
            }.build()
            trainingDataMsg = trainingData
        }.build()

        data = msg.toByteArray()
        // data and mainCommandByte are both stored on the factory before confirmCommandByteArray()
        // is called.
        mainCommandByte = operationType.ordinal.toByte()

        return Pair(data, confirmCommandByteArray())
    }

}
