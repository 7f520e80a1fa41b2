/*
 * Exposes one custom permission name as a public string constant.
 */
package com.lorneria.resicoentp;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.lorneria.resicoentp.permission.JPUSH_MESSAGE";
  }
}
