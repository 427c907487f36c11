// Stand-in for the core SDK's Cocos call, which no registry serves: reads the request JSON and
// hands the response JSON to the ICocosCallback given at start-up.
package com.applovia.mediation.gamemoven.bridge.cocos

import com.applovia.mediation.gamemoven.obf.SdkCore
import org.json.JSONObject

class CocosNativeParams(val method: String, val json: String?) {
    private val request = json?.let { runCatching { JSONObject(it) }.getOrNull() }
    private val response = LinkedHashMap<String, Any?>()

    fun getRequestParam(key: String): Any? = request?.opt(key)?.takeIf { it != JSONObject.NULL }

    fun putResponseData(key: String, value: Any?): CocosNativeParams = apply { response[key] = value }

    fun callCocos() {
        val mapping = SdkCore.state.cocosFieldMapping.orEmpty()
        val out = JSONObject()
        response.forEach { (key, value) -> out.put(mapping[key] ?: key, value ?: JSONObject.NULL) }
        SdkCore.getCocosCallback()?.onNativeResponse(method, out.toString())
    }
}
