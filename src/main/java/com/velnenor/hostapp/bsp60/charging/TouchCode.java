/*
 * Enumerates six touch codes with values 0 to 5; forNumber maps a value back to its constant and
 * returns null for any number outside that range, which TouchEventBuilder relies on to skip
 * unknown codes while parsing.
 */
package com.velnenor.hostapp.bsp60.charging;

public enum TouchCode {
  TOUCH_CODE_LED_UPPER_LEFT(0),
  TOUCH_CODE_LED_UPPER_RIGHT(1),
  TOUCH_CODE_LED_LOWER_LEFT(2),
  TOUCH_CODE_LED_LOWER_RIGHT(3),
  TOUCH_CODE_EAR_LEFT(4),
  TOUCH_CODE_EAR_RIGHT(5);
  final int value;
  private static com.a.b.l internalValueMap;

  TouchCode(int value) {
    this.value = value;
  }

  public static TouchCode forNumber(int number) {
    switch(number) {
      case 0: return TOUCH_CODE_LED_UPPER_LEFT;

      case 1: return TOUCH_CODE_LED_UPPER_RIGHT;

      case 2: return TOUCH_CODE_LED_LOWER_LEFT;

      case 3: return TOUCH_CODE_LED_LOWER_RIGHT;

      case 4: return TOUCH_CODE_EAR_LEFT;

      case 5: return TOUCH_CODE_EAR_RIGHT;

      default: return null;
    }
  }

  static {
    internalValueMap = new TouchCodeVerifier();

  }
}
