/*
 * Result codes numbered 1 to 4, each kept in the public number field for sizing and writing.
 */
package com.velnenor.hostapp.bsp60.charging;

/**
 * Result codes.
 */
public enum ResultCode {
  /** OK */
  OK(1),
  /** Unknown fault */
  UNKNOWN(2),
  /** Not found */
  NOT_FOUND(3),
  /** Invalid request. */
  INVALID(4),
  ;
  
  private static com.a.b.l internalValueMap = new ResultCodeValueMap();
  
  public final int number;
  private ResultCode(int value) {
    number = value;
  }
  
  /**
   * Returns null for any other value, such as 0 or 5, and StatusResponseBuilder drops such values
   * instead of storing them.
   */
  public static ResultCode forNumber(int value) {
    switch (value) {
      case 1: return OK;
      case 2: return UNKNOWN;
      case 3: return NOT_FOUND;
      case 4: return INVALID;
      default: return null;
    }
  }
}
