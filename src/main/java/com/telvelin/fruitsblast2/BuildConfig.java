package com.telvelin.fruitsblast2;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
