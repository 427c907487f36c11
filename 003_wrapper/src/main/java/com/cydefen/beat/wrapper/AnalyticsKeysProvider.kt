/*
 * Builds the three key sets of AnalyticsKeysConfig (event names, parameter keys and log keys) by
 * passing each string straight to AnalyticsKeyFactory. Every argument has a default, so a Kotlin
 * caller names only the keys it wants to change and keeps the rest. The object keeps no state, and
 * the three builders do not depend on each other, so they can be called in any order and as often
 * as needed.
 */
package com.cydefen.beat.wrapper

import com.applovia.mediation.gamemoven.AnalyticsKeysConfig
import com.applovia.mediation.gamemoven.obf.AnalyticsKeyFactory

/**
 * 构建统计事件名与参数键，未传入的键使用默认值
 */
object AnalyticsKeysProvider {

    fun buildEventNames(
        adjustInit:       String = "ayang4ssInit",
        adPlayStart:      String = "ayang4ssPlay",
        adPlayFinish:     String = "ayang4sf",
        adPlayError:      String = "ayang4se",
        adjustInitStart:  String = "user_init_adjust"
    ): AnalyticsKeysConfig.EventNames = AnalyticsKeyFactory.createEventNames(
        adjustInit, adPlayStart, adPlayFinish, adPlayError, adjustInitStart
    )

    /**
     * As with the event names, Java callers must supply all four keys. Kotlin callers may omit any
     * of them.
     */
    fun buildParamKeys(
        adRevenue:            String = "adyang4ru",
        adType:               String = "adyang4typ",
        adError:              String = "adError",
        adRevenueCoefficient: String = "ad_revenue_coefficient"
    ): AnalyticsKeysConfig.ParamKeys = AnalyticsKeyFactory.createParamKeys(
        adRevenue, adType, adError, adRevenueCoefficient
    )

    /**
     * All eighteen keys are Strings and most are forwarded by position. A mismatch with the
     * factory's parameter order would still compile but would swap keys silently. Only
     * adCoefficient is passed by name.
     */
    fun buildAliLogKeys(
        softwareName:        String = "softwareyang4name",
        nation:              String = "yang4nation",
        machineId:           String = "machineyang4id",
        deviceType:          String = "device_type",
        networkType:         String = "network_type",
        eventTimestamp:      String = "event_timestamp",
        zoneOffset:          String = "zone_offset",
        eventId:             String = "event_id",
        sessionId:           String = "session_id",
        activityTitle:       String = "activityyang4title",
        activityTime:        String = "activityyang4time",
        activityVariety:     String = "activityyang4variety",
        releasePackage:      String = "releaseyang4pkg",
        framework:           String = "yang4framework",
        playerId:            String = "playeryang4id",
        version:             String = "version",
        releaseTag:          String = "releaseyang4tag",
        adCoefficient:       String = "ad_coefficient"
    ): AnalyticsKeysConfig.AliLogKeys = AnalyticsKeyFactory.createAliLogKeys(
        softwareName, nation, machineId, deviceType, networkType,  eventTimestamp,  zoneOffset,   eventId,
        sessionId,    activityTitle,    activityTime, activityVariety, releasePackage, framework, playerId, version, releaseTag, adCoefficient = adCoefficient
    )
}
