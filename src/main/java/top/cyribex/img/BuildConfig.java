package top.cyribex.img;

/**
 * Defines build-specific configuration options, such as target SDK version or application version number.
 */
public final class BuildConfig {
  /** Whether or not the build is a debug build. */
  public static final boolean DEBUG = false;
  /** Application ID for this build. */
  public static final String APPLICATION_ID = "top.cyribex.img";
  /** Build configuration type (e.g. release, debug). */
  public static final String BUILD_TYPE = "release";
  /** Application version code. */
  public static final int VERSION_CODE = 100;
  /** Application version name. */
  public static final String VERSION_NAME = "1.0";
  /** DCLOUD OAK */
  public static final String OAK = "YOUR_DCLOUD_OAK";
  /** UTS version identifier. */
  public static final String UTSVersion = "38334334313537";
}
