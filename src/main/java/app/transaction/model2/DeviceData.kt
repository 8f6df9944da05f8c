/*
 * Groups the device, operating system, app and channel details that the payment and transaction
 * requests in this code carry.
 */
package app.transaction.model2

data class DeviceData(
    val apiLevel: String,
    val imeiNumber: String,
    val imsiNumber: String,
    val deviceId: String,
    val os: String,
    val osVersion: String,
    val packageName: String,
    val appId: String,
    val appVersion: String,
    val channelId: String,
    val deviceModel: String,
    val lang: String
)
