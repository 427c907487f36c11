/*
 * Hands out ConverterSource's converter manager and its app converter map.
 */
package com.cydefen.beat.wrapper

import com.applovia.mediation.gamemoven.bridge.ConverterManager
import com.applovia.mediation.gamemoven.obf.ConverterSource

/**
 * 转换器注册表
 * 封装 SDK 的 ConverterSource
 */
object ConverterRegistry {

    fun converterManager(): ConverterManager = ConverterSource.getConverterManager()

    /**
     * Generic element types are unchecked in this cast, so an entry of another type fails only
     * when it is used as WrapperBaseConverter.
     */
    fun appConverters(): Map<String, WrapperBaseConverter> =
        ConverterSource.getAppConverters() as Map<String, WrapperBaseConverter>
}
