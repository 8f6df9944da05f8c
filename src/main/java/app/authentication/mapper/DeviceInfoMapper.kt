package app.authentication.mapper

import app.transaction.model2.DeviceData
import com.galsavik.ralnoro.authentication.data.network.requestmodel.DeviceInfo

/** Turns the device details into the DeviceInfo block the payment requests carry. */
class DeviceInfoMapper {
    fun mapFromEntity(deviceData: DeviceData): DeviceInfo = DeviceInfo(
        deviceData.apiLevel,
        deviceData.imeiNumber,
        deviceData.imsiNumber,
        deviceData.os,
        deviceData.osVersion,
        deviceData.appId,
        deviceData.appVersion,
        deviceData.channelId,
        deviceData.deviceModel,
        deviceData.lang,
        deviceData.packageName,
        "stb"
    )
}
