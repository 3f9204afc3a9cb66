/*
 * Lists eleven motion states, each carrying a fixed int from 0 to 10. MotionConfig passes that int
 * to the output as its motionType, and MotionConfigBuilder maps it back through forNumber.
 */
package com.velnenor.hostapp.bsp60.charging;

public enum MotionType {
   MOTION_TYPE_INITIALIZING(0),
   MOTION_TYPE_START(1),
   MOTION_TYPE_LISTENING(2),
   MOTION_TYPE_THINKING(3),
   MOTION_TYPE_TALKING(4),
   MOTION_TYPE_NOT_RECOGNIZED(5),
   MOTION_TYPE_ERROR(6),
   MOTION_TYPE_WAITING(7),
   MOTION_TYPE_DONE(8),
   MOTION_TYPE_TALKING_QUESTION(9),
   MOTION_TYPE_CUE(10);

   private static com.a.b.l PARSER = new MotionTypeConverter();
   /**
    * The number given in the constructor; for every constant here it equals the ordinal.
    */
   final int value;

   MotionType(int value) {
      this.value = value;
   }

   public static MotionType forNumber(int value) {
      MotionType type;
      switch(value) {
      case 0:
         type = MOTION_TYPE_INITIALIZING;
         break;
      case 1:
         type = MOTION_TYPE_START;
         break;
      case 2:
         type = MOTION_TYPE_LISTENING;
         break;
      case 3:
         type = MOTION_TYPE_THINKING;
         break;
      case 4:
         type = MOTION_TYPE_TALKING;
         break;
      case 5:
         type = MOTION_TYPE_NOT_RECOGNIZED;
         break;
      case 6:
         type = MOTION_TYPE_ERROR;
         break;
      case 7:
         type = MOTION_TYPE_WAITING;
         break;
      case 8:
         type = MOTION_TYPE_DONE;
         break;
      case 9:
         type = MOTION_TYPE_TALKING_QUESTION;
         break;
      case 10:
         type = MOTION_TYPE_CUE;
         break;
      // Any number outside 0 to 10 gives null, and MotionConfigBuilder then drops that field.
      default:
         type = null;
      }

      return type;
   }
}
