// Stand-in for the core SDK's converter bridge, which no registry serves.
package com.applovia.mediation.gamemoven.bridge

abstract class BaseConverter

interface IConverterDelegate {
    fun getAppConverters(): Map<String, BaseConverter>
}

// Made once at start-up; holds the app's converter delegate.
class ConverterManager(val delegate: IConverterDelegate?)
