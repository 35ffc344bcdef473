package perf;

public abstract class BuildConfig {
  public static final Boolean ENABLED = false;
  public static final String LIBRARY_VERSION = "20.5.1";
  public static final String LIBRARY_TAG = "FIREPERF";
}
