/*
 * Builds the three AnalyticsKeysConfig sections (event names, parameter keys and log field keys)
 * by passing strings to AnalyticsKeyFactory. Every argument has a default, so a caller can
 * override single names with named arguments and keep the rest. Nothing here caches or validates
 * the strings; an empty or duplicate name is passed on as given.
 */
package com.cydefen.beat.wrapper

import com.applovia.mediation.gamemoven.AnalyticsKeysConfig
import com.applovia.mediation.gamemoven.obf.AnalyticsKeyFactory

/**
 * Analytics 配置提供者
 * 封装 SDK 的 AnalyticsKeyFactory，提供统一的配置构建接口
 */
object AnalyticsKeyProvider {

    /**
     * Arguments go to the factory by position, so reordering these parameters would swap which
     * name is assigned to which ad event.
     */
    fun buildEventNames(
        adjustInit: String = "ayang4ssInit",
        adPlayStart: String = "ayang4ssPlay",
        adPlayFinish: String = "ayang4sf",
        adPlayError: String = "ayang4se"
    ): AnalyticsKeysConfig.EventNames = AnalyticsKeyFactory.createEventNames(
        adjustInit,
        adPlayStart,
        adPlayFinish,
        adPlayError
    )

    /**
     * For example, buildParamKeys(adError = "err") changes only the error key and keeps the other
     * three defaults.
     */
    fun buildParamKeys(
        adRevenue: String = "adyang4ru",
        adType: String = "adyang4typ",
        adError: String = "adError",
        adRevenueCoefficient: String = "ad_revenue_coefficient"
    ): AnalyticsKeysConfig.ParamKeys = AnalyticsKeyFactory.createParamKeys(
        adRevenue,
        adType,
        adError,
        adRevenueCoefficient
    )

    /**
     * The first seventeen keys are passed by position and must match the factory's order;
     * adCoefficient alone is passed by name, so its place in the factory's list does not matter.
     */
    fun buildAliLogKeys(
        softwareName: String = "softwareyang4name",
        nation: String = "yang4nation",
        machineId: String = "machineyang4id",
        deviceType: String = "device_type",
        networkType: String = "network_type",
        eventTimestamp: String = "event_timestamp",
        zoneOffset: String = "zone_offset",
        eventId: String = "event_id",
        sessionId: String = "session_id",
        activityTitle: String = "activityyang4title",
        activityTime: String = "activityyang4time",
        activityVariety: String = "activityyang4variety",
        releasePackage: String = "releaseyang4pkg",
        framework: String = "yang4framework",
        playerId: String = "playeryang4id",
        version: String = "version",
        releaseTag: String = "releaseyang4tag",
        adCoefficient: String = "ad_coefficient"
    ): AnalyticsKeysConfig.AliLogKeys = AnalyticsKeyFactory.createAliLogKeys(
        softwareName,
        nation,
        machineId,
        deviceType,
        networkType,
        eventTimestamp,
        zoneOffset,
        eventId,
        sessionId,
        activityTitle,
        activityTime,
        activityVariety,
        releasePackage,
        framework,
        playerId,
        version,
        releaseTag,
        adCoefficient = adCoefficient
    )
}
