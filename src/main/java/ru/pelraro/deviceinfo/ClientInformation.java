/*
 * Immutable holder that bundles a device id, a base DeviceInfo snapshot and an extra id.
 * getInstance builds all three from a Context.
 */
package ru.pelraro.deviceinfo;

import android.content.Context;

import ru.pelraro.util.log.Log;

public class ClientInformation {

  private static final Log log = Log.getLog(ClientInformation.class);

  private final String deviceId;
  private final DeviceInfo deviceInfo;
  private final String extraId;

  public ClientInformation(String deviceId, DeviceInfo deviceInfo, String extraId) {
    this.deviceId = deviceId;
    this.deviceInfo = deviceInfo;
    this.extraId = extraId;
  }


  public static ClientInformation getInstance(Context context) {
    DeviceId deviceId = new DeviceId();
    // DeviceInfo's constructor creates its own DeviceId as well, so the id is derived twice in
    // this call.
    return new ClientInformation(deviceId.getDeviceId(context), new DeviceInfo(context), deviceId.getExtraId(context));
  }


  public String getDeviceId() {
    return deviceId;
  }

  public DeviceInfo getDeviceInfo() {
    return deviceInfo;
  }

  public String getExtraId() {
    return extraId;
  }
}
