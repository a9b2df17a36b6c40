/*
 * Holds the endpoint sets for the logging engine and picks one by an integer type code. Two sets
 * are kept as public constants, each built with UrlConfig's builder from device-register,
 * alert-check, app-log, profile, log-settings, A/B-test, attribution and link-data endpoints.
 * getConfig maps the type codes onto these two constants.
 */
package app.config;

import analytics.logging.core.UrlConfig;

public class UrlConfigs {

    public final static int CONFIG_PRIMARY = 1;
    public final static int CONFIG_SECONDARY = 2;
    /**
     * CONFIG_DEFAULT equals CONFIG_PRIMARY (1), so passing it to getConfig yields TOB_CONFIG.
     */
    public final static int CONFIG_DEFAULT = CONFIG_PRIMARY;
    /**
     * CONFIG_TERTIARY (3) has no branch of its own in getConfig and takes the fallback, yielding
     * TOB_CONFIG.
     */
    public final static int CONFIG_TERTIARY = 3;

    // These configurations are built but never kept.
    static {
        // Static initializers run in the order they appear, so this block runs once, before
        // TOB_CONFIG and ITOB_CONFIG are built; if any build call here throws, class
        // initialization fails and none of the constants becomes usable.
        new UrlConfig.UrlConfigBuilder()
                .deviceRegisterUrl("https://log.isnssdk.com/service/2/device_register/")
                .alertCheckUrl("https://ichannel.isnssdk.com/service/2/app_alert_check/")
                .appLogUrls(new String[] {"https://log.isnssdk.com/service/2/app_log/"})
                .logSettingsUrl("https://log.isnssdk.com/service/2/log_settings/")
                .build();

        new UrlConfig.UrlConfigBuilder()
                .deviceRegisterUrl("https://log.sgsnssdk.com/service/2/device_register/")
                .alertCheckUrl("https://ichannel.sgsnssdk.com/service/2/app_alert_check/")
                .appLogUrls(new String[] {"https://log.sgsnssdk.com/service/2/app_log/"})
                .logSettingsUrl("https://log.sgsnssdk.com/service/2/log_settings/")
                .build();

        new UrlConfig.UrlConfigBuilder()
                .deviceRegisterUrl("https://log.byteoversea.com/service/2/device_register/")
                .alertCheckUrl("https://i.byteoversea.com/service/2/app_alert_check/")
                .appLogUrls(new String[] {"https://log.byteoversea.com/service/2/app_log/",
                        "https://log15.byteoversea.com/service/2/app_log/"})
                .logSettingsUrl("https://log.byteoversea.com/service/2/log_settings/")
                .build();
    }

    /**
     * Built once when the class loads and shared by every caller of getConfig that passes 1 or any
     * unmatched code.
     */
    public final static UrlConfig TOB_CONFIG = new UrlConfig.UrlConfigBuilder()
            .deviceRegisterUrl("https://toblog.tobsnssdk.com/service/2/device_register/")
            .alertCheckUrl("https://toblog.tobsnssdk.com/service/2/app_alert_check/")
            .appLogUrls(new String[]{"https://toblog.tobsnssdk.com/service/2/app_log/"
                    , "https://tobapplog.tobsnssdk.com/service/2/app_log/"})
            .profileUrl("https://toblog.tobsnssdk.com/service/2/profile/")
            .logSettingsUrl("https://toblog.tobsnssdk.com/service/2/log_settings/")
            .abTestConfigUrl("https://toblog.tobsnssdk.com/service/2/abtest_config/")
            .attributionDataUrl("https://toblog-alink.tobsnssdk.com/service/2/attribution_data")
            .alinkDataUrl("https://toblog-alink.tobsnssdk.com/service/2/alink_data")
            .build();

    /**
     * Same set of endpoint kinds as TOB_CONFIG, with every URL on the other host family; only type
     * 2 selects it.
     */
    public final static UrlConfig ITOB_CONFIG = new UrlConfig.UrlConfigBuilder()
            .deviceRegisterUrl("https://toblog.itobsnssdk.com/service/2/device_register/")
            .alertCheckUrl("https://toblog.itobsnssdk.com/service/2/app_alert_check/")
            .appLogUrls(new String[]{"https://toblog.itobsnssdk.com/service/2/app_log/"
                    , "https://tobapplog.itobsnssdk.com/service/2/app_log/"})
            .profileUrl("https://toblog.itobsnssdk.com/service/2/profile/")
            .logSettingsUrl("https://toblog.itobsnssdk.com/service/2/log_settings/")
            .abTestConfigUrl("https://toblog.itobsnssdk.com/service/2/abtest_config/")
            .attributionDataUrl("https://toblog-alink.itobsnssdk.com/service/2/attribution_data")
            .alinkDataUrl("https://toblog-alink.itobsnssdk.com/service/2/alink_data")
            .build();

    /**
     * Example trace: getConfig(2) returns ITOB_CONFIG, while getConfig(1), getConfig(3),
     * getConfig(0) or getConfig(-5) all return TOB_CONFIG, so the result is never null.
     */
    public final static UrlConfig getConfig(int type) {
        if (CONFIG_PRIMARY == type) {
            return TOB_CONFIG;
        } else if (CONFIG_SECONDARY == type) {
            return ITOB_CONFIG;
        } else {
            // Any code other than 1 or 2 falls back here to the same set as the primary code.
            return TOB_CONFIG;
        }
    }
}
