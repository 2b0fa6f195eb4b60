/*
 * Holds two app-wide constants: a string key and a double amount.
 */
package com.welnenex.ks.constant;

public interface AppConfig {

    String APP_CONFIG = "app_config";
    double MAX_BUY_MONEY = 100000;
}
