/*
 * A class with no members whose constructor accepts a DeviceInfoMapper argument.
 */
package app.model.stub

import app.authentication.mapper.DeviceInfoMapper

class DeviceInfoHolder(deviceInfoMapper: DeviceInfoMapper){

}
