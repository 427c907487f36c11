// Stand-in for the core SDK's hot update, which no registry serves: it fetches the remote manifest
// and keeps it; downloading the assets that it lists is left to the real SDK.
package com.applovia.mediation.gamemoven.utils.hotupdate

import com.applovia.mediation.gamemoven.obf.mainHandler
import org.json.JSONObject
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

// The kept copy of the remote manifest, in storagePath.
internal const val LOCAL_MANIFEST = "project.manifest"

data class HotUpdateConfig(val manifestUrl: String, val storagePath: String)

class HotUpdateManager(private val config: HotUpdateConfig) {

    // Reports (true, storagePath) for a new version, (false, null) for the same one,
    // (false, message) on an error; always on the main looper.
    fun check(onComplete: ((Boolean, String?) -> Unit)? = null) {
        thread(name = "hot-update") {
            val result = try {
                val remote = URL(config.manifestUrl).readText()
                val version = JSONObject(remote).getString("version")
                val local = File(config.storagePath, LOCAL_MANIFEST)
                val localVersion = if (local.exists()) JSONObject(local.readText()).optString("version") else null
                if (version != localVersion) {
                    local.parentFile?.mkdirs()
                    local.writeText(remote)
                    true to config.storagePath
                } else {
                    false to null
                }
            } catch (e: Exception) {
                false to (e.message ?: e.toString())
            }
            mainHandler.post { onComplete?.invoke(result.first, result.second) }
        }
    }
}
