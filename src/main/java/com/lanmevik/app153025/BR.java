/*
 * Declares a single binding identifier, _all, whose value is 0.
 */
package com.lanmevik.app153025;

public class BR {
  public static final int _all = 0;
}
