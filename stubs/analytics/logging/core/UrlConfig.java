// Stand-in for the AppLog URL configuration (named UrlConfig here): holds the service urls it is built with.
package analytics.logging.core;

/**
 * UrlConfigBuilder's chained setters each store one url and return the builder; build() hands the
 * builder to the private constructor, which copies every field, so a url never set stays null.
 */
public class UrlConfig {
    private final String deviceRegisterUrl;
    private final String alertCheckUrl;
    private final String[] appLogUrls;
    private final String profileUrl;
    private final String logSettingsUrl;
    private final String abTestConfigUrl;
    private final String attributionDataUrl;
    private final String alinkDataUrl;

    private UrlConfig(UrlConfigBuilder b) {
        deviceRegisterUrl = b.deviceRegisterUrl;
        alertCheckUrl = b.alertCheckUrl;
        appLogUrls = b.appLogUrls;
        profileUrl = b.profileUrl;
        logSettingsUrl = b.logSettingsUrl;
        abTestConfigUrl = b.abTestConfigUrl;
        attributionDataUrl = b.attributionDataUrl;
        alinkDataUrl = b.alinkDataUrl;
    }

    public static class UrlConfigBuilder {
        private String deviceRegisterUrl;
        private String alertCheckUrl;
        private String[] appLogUrls;
        private String profileUrl;
        private String logSettingsUrl;
        private String abTestConfigUrl;
        private String attributionDataUrl;
        private String alinkDataUrl;

        public UrlConfigBuilder deviceRegisterUrl(String url) {
            deviceRegisterUrl = url;
            return this;
        }

        public UrlConfigBuilder alertCheckUrl(String url) {
            alertCheckUrl = url;
            return this;
        }

        public UrlConfigBuilder appLogUrls(String[] urls) {
            appLogUrls = urls;
            return this;
        }

        public UrlConfigBuilder profileUrl(String url) {
            profileUrl = url;
            return this;
        }

        public UrlConfigBuilder logSettingsUrl(String url) {
            logSettingsUrl = url;
            return this;
        }

        public UrlConfigBuilder abTestConfigUrl(String url) {
            abTestConfigUrl = url;
            return this;
        }

        public UrlConfigBuilder attributionDataUrl(String url) {
            attributionDataUrl = url;
            return this;
        }

        public UrlConfigBuilder alinkDataUrl(String url) {
            alinkDataUrl = url;
            return this;
        }

        public UrlConfig build() {
            return new UrlConfig(this);
        }
    }
}
