/*
 * Stand-in for Umeng remote config. The online console is umeng-remote-config.properties in
 * stubs/; setConfigValue stands for a change made there.
 */
package com.umeng.cconfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class UMRemoteConfig {
    private static UMRemoteConfig sInstance;
    private final Properties mValues = new Properties();

    private UMRemoteConfig() {
        try (InputStream in = UMRemoteConfig.class.getResourceAsStream("/umeng-remote-config.properties")) {
            mValues.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized UMRemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new UMRemoteConfig();
        }
        return sInstance;
    }

    /**
     * Reads the bundled file; the real SDK returns values fetched from its console.
     */
    public String getConfigValue(String key) {
        return mValues.getProperty(key);
    }

    public void setConfigValue(String key, String value) {
        mValues.setProperty(key, value);
    }
}
