/*
 * Reports app identity, build type, device details, SDK version and install channel, reading each
 * value from the SDK utilities on every call. getBuildType returns an Int whose meaning is defined
 * there.
 */
package com.cydefen.beat.wrapper

import com.applovia.mediation.gamemoven.obf.SdkUtils

object SdkSettings {
    fun getAppName(): String = SdkUtils.getAppName()
    fun getVersionCode(): Int = SdkUtils.getVersionCode()
    fun getBuildType(): Int = SdkUtils.getBuildType()
    fun getPackageName(): String = SdkUtils.getPackageName()
    fun getOsVersion(): String = SdkUtils.getOsVersion()
    fun getDeviceModel(): String = SdkUtils.getDeviceModel()
    fun getManufacturer(): String = SdkUtils.getManufacturer()
    fun getSdkVersion(): String = SdkUtils.getSdkVersion()
    fun getInstallChannel(): String = SdkUtils.getInstallChannel()
}
