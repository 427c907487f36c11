// Stand-in for the core SDK's utilities, which no registry serves: settings from the start-up config
// and Build, strings from the app's resources, URL opening, vibration, crash reports written to
// SDKLog, and the hot update check.
package com.applovia.mediation.gamemoven.obf

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.applovia.mediation.gamemoven.GameSDK
import com.applovia.mediation.gamemoven.utils.SDKLog
import com.applovia.mediation.gamemoven.utils.VibratorType
import com.applovia.mediation.gamemoven.utils.hotupdate.HotUpdateConfig
import com.applovia.mediation.gamemoven.utils.hotupdate.HotUpdateManager
import com.applovia.mediation.gamemoven.utils.hotupdate.LOCAL_MANIFEST
import java.io.File
import java.util.Locale

object SdkUtils {
    private const val TAG = "SdkUtils"
    private const val SDK_VERSION = "1.0.0-standin"
    private const val HOT_UPDATE_DIR = "hotupdate"

    @Volatile
    private var openedUrl: String? = null

    private val context: Context get() = SdkCore.getContext()

    fun getAppName(): String = SdkCore.getConfig().appName
    fun getVersionCode(): Int = SdkCore.getConfig().versionCode
    fun getBuildType(): Int = if (SdkCore.getConfig().debugMode) 1 else 0
    fun getPackageName(): String = SdkCore.getConfig().packageName
    fun getOsVersion(): String = Build.VERSION.RELEASE
    fun getDeviceModel(): String = Build.MODEL
    fun getManufacturer(): String = Build.MANUFACTURER
    fun getSdkVersion(): String = SDK_VERSION

    @Suppress("DEPRECATION")
    fun getInstallChannel(): String = context.packageManager.getInstallerPackageName(context.packageName).orEmpty()

    // A string resource of the app by name, "" when it has none.
    private fun string(ctx: Context, name: String): String =
        ctx.resources.getIdentifier(name, "string", ctx.packageName).takeIf { it != 0 }?.let(ctx::getString).orEmpty()

    fun getServerUrl(): String = string(context, "server_url")
    fun getAppKey(): String = string(context, "app_key")
    fun getAppSecret(): String = string(context, "app_secret")
    fun getChannelId(): String = string(context, "channel_id")
    fun getPrimaryText(): String = string(context, "primary_text")
    fun getSecondaryText(): String = string(context, "secondary_text")
    fun getTertiaryText(): String = string(context, "tertiary_text")
    fun getLocale(): Locale = context.resources.configuration.locales[0]

    // Opens once until reset(): from the current activity, else from the app as a new task.
    fun openUrl(url: String) {
        if (openedUrl != null) return
        openedUrl = url
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val activity = GameSDK.getCurrentActivity()
        if (activity != null) {
            activity.startActivity(intent)
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    fun reset() {
        openedUrl = null
    }

    fun vibrate(type: VibratorType) {
        val ms = when (type) {
            VibratorType.LIGHT -> 20L
            VibratorType.MEDIUM -> 40L
            VibratorType.HEAVY -> 80L
        }
        context.getSystemService(Vibrator::class.java)
            ?.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    private val screen: String get() = ActivityWatcher.currentScreen ?: "no screen"

    fun reportThrowable(err: Throwable) {
        SDKLog.e(TAG, "crash on $screen: $err", err)
    }

    fun reportCrash(stackTrace: String?, msg: String?, reason: String?) {
        SDKLog.e(TAG, "crash on $screen: $reason: $msg\n$stackTrace")
    }

    fun logMessage(msg: String) {
        SDKLog.i(TAG, "$screen: $msg")
    }

    fun createHotUpdateManager(config: HotUpdateConfig): HotUpdateManager = HotUpdateManager(config)

    private fun hotUpdateDir(ctx: Context) = File(ctx.filesDir, HOT_UPDATE_DIR)

    fun runHotUpdateCheck(ctx: Context, onComplete: ((Boolean, String?) -> Unit)?) {
        val storage = hotUpdateDir(ctx).path
        HotUpdateManager(HotUpdateConfig(string(ctx, "server_url") + "/version.manifest", storage)).check(onComplete)
    }

    fun getHotUpdatePath(ctx: Context): String? =
        hotUpdateDir(ctx).takeIf { File(it, LOCAL_MANIFEST).exists() }?.path
}
