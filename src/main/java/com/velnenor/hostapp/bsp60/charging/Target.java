/*
 * Enumerates five targets, each carrying a fixed wire number from 0 to 4; forNumber maps a number
 * back to its constant and returns null for any other number, such as 5 or -1.
 */
package com.velnenor.hostapp.bsp60.charging;

public enum Target {
  HOME(0),
  REMOTE_APP(1),
  NOTIFICATIONS(2),
  CALL(3),
  REMOTE_APP_ALARM(4);
  public final int number;
  private static com.a.b.l internalValueMap;

  Target(int number) {
    this.number = number;
  }

  public static Target forNumber(int number) {
    switch(number) {
      case 0: return HOME;

      case 1: return REMOTE_APP;

      case 2: return NOTIFICATIONS;

      case 3: return CALL;

      case 4: return REMOTE_APP_ALARM;

      default: return null;
    }
  }

  static {
    internalValueMap = new TargetVerifier();

  }
}
