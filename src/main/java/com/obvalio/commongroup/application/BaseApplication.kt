/*
 * Sets up the application process. MultiDex is installed when the base context is attached.
 * onCreate then builds the PrefsHelper used for simple flag storage, installs a crash handler and
 * stores itself in the companion as a process-wide singleton. Both instance and sharedPreference
 * are lateinit, so reading either one before onCreate has run throws
 * UninitializedPropertyAccessException.
 */
package com.obvalio.commongroup.application

import android.content.Context
import android.support.multidex.MultiDex
import android.support.multidex.MultiDexApplication
import com.obvalio.commongroup.Utils.exception.CrashHandlerInstaller
import com.obvalio.commongroup.Utils.prefs.PrefsHelper

open class BaseApplication : MultiDexApplication() {

    companion object {
        // Kotlin callers also read it as BaseApplication.instance.
        @get:JvmName("instanceField")
        lateinit var instance: BaseApplication
            private set

        fun getInstance(): BaseApplication {
            return instance
        }
    }
    // 使用SharedPreference保存一些简单标识数据
    // Read as a property from Kotlin and through getSharedPreference() from both languages.
    @get:JvmName("sharedPreferenceField")
    lateinit var sharedPreference: PrefsHelper
        private set
    // 异常处理
    private lateinit var exception: CrashHandlerInstaller
    override fun onCreate() {
        super.onCreate()
        // 初始化信息
        sharedPreference = PrefsHelper(this)
        exception = CrashHandlerInstaller(this)
        exception.install()
        // instance is assigned last, so getInstance() still throws if PrefsHelper or crash handler
        // construction fails.
        instance = this
    }

    var isNotchScreen: Boolean = false

    protected override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }
    fun getSharedPreference(): PrefsHelper {
        return sharedPreference
    }
}
