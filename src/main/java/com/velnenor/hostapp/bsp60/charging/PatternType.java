package com.velnenor.hostapp.bsp60.charging;

public enum PatternType{
    /**
     * Each constant's explicit number, not its declaration order, is what gets sized and written.
     */
    PATTERN_LED_AND_DISPLAY (0),
    PATTERN_LED (1);

    /**
     * The numeric value of the instance.
     */
    final int number;
    private static com.a.b.l verifier = new PatternTypeVerifier();

    private PatternType(int number) {
        this.number = number;
    }

    /**
     * @param number the numeric value to look up
     * @return the matching PatternType, or null if the number is unknown
     */
    public static PatternType forNumber(int number) {
        // Only 0 and 1 are known. Any other value, negatives included, yields null, which callers
        // must check.
        switch (number) {
            case 0:
                return PATTERN_LED_AND_DISPLAY;
            case 1:
                return PATTERN_LED;
            default:
                return null;
        }
    }

}
