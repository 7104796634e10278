/*
 * Builds a team-information SET request from a list of TeamInformationBean, one team_info_data_msg
 * per bean in list order. It returns the bytes with confirmCommandByteArray().
 */
package com.melnevel.blelib.pbfactory

import com.melnevel.blelib.bean.Common.service_type_index
import com.melnevel.blelib.bean.TeamInfo.TEAM_INFO_OPERATE_TYPE
import com.melnevel.blelib.bean.TeamInfo.team_info_data_msg
import com.melnevel.blelib.bean.TeamInfo.team_info_msg
import com.melnevel.blelib.bean.TeamInformationBean

//组队信息服务消息
class TeamInformationServiceFactory : BaseFactory() {
    override val mainServiceType: service_type_index get() {
        return service_type_index.enum_SERVICE_TYPE_INDEX_TEAM_INFO
    }

    fun getMessage(
        teamInformationDataList: List<TeamInformationBean>

    ): Pair<ByteArray, ByteArray> {

        // The operation is fixed to SET here, and the command byte below repeats it, so both must
        // change together. An empty list yields a message with no entries.
        val sMsg = team_info_msg.newBuilder()
            .setServiceType(mainServiceType)
            .setTeamInfoOperateType(TEAM_INFO_OPERATE_TYPE.enum_TEAM_INFO_OPERATE_TYPE_SET)
            .addAllTeamInfoDataMessage(teamInformationDataList.map {
                // Location, nickname and status are copied for every bean, with no filtering or
                // null checks.
                team_info_data_msg.newBuilder().apply {
                    setLongitude(it.longitude)
                    setLatitude(it.latitude)
                    setNickName(it.nick_name)
                    setStatus(it.status)

                }.build()

            })
            .build()

        data = sMsg.toByteArray()
        mainCommandByte =
            TEAM_INFO_OPERATE_TYPE.enum_TEAM_INFO_OPERATE_TYPE_SET.ordinal.toByte()
        return Pair(data, confirmCommandByteArray())

    }
}
