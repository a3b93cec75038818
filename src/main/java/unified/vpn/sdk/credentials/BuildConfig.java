package unified.vpn.sdk.credentials;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "unified.vpn.sdk.credentials";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 50005004;
    public static final String VERSION_NAME = "5.0.5-RC4";
}
