package smst.config;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "mobi.zendanix.tj.sdk";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "2.1.0";
}
