/*
 * Compile-time build constants for the base library: a release, non-debug build with version code
 * 18 and version name 1.0.
 */
package com.quaroza.baselib;

public final class BaseLibBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.example.baselib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 18;
  public static final String VERSION_NAME = "1.0";
}
