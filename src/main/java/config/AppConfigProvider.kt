package config

import vn.galvalix.vtvgo.domain.media.model.AppConfig
import vn.galvalix.vtvgo.domain.media.model.SafeModeConfig

/**
 * Holds the configuration the splash fetched for the rest of the process: the app config, the
 * sign-in methods it offers and, in safe mode, the safe-mode config.
 */
object AppConfigProvider {
    @Volatile private var appConfig: AppConfig? = null
    @Volatile private var loginMethod: AppConfig.LoginMethod? = null
    @Volatile private var safeMode: SafeModeConfig? = null

    @JvmStatic fun getAppConfig(): AppConfig? = appConfig

    @JvmStatic fun setAppConfig(config: AppConfig) {
        appConfig = config
    }

    @JvmStatic fun getLoginMethod(): AppConfig.LoginMethod? = loginMethod

    @JvmStatic fun setLoginMethod(method: AppConfig.LoginMethod) {
        loginMethod = method
    }

    @JvmStatic fun getSafeMode(): SafeModeConfig? = safeMode

    @JvmStatic fun setSafeMode(config: SafeModeConfig) {
        safeMode = config
    }
}
