package ru.pelraro.analytics;

/**
 * Rounds a duration into buckets counted in units of the given accuracy.
 * Negative values map to "&lt;0", values above 1000 units to a single overflow bucket.
 */
public class TimerEvaluator implements LogEvaluator<Long> {
    public static final String CLASS_NAME = "ru.pelraro.analytics.TimerEvaluator";
    private final int mAccuracy;

    /**
     * Constructor from string representation.
     * @param valueAsString string, which will be converted to integer using {@code Integer.parseInt}
     */
    public TimerEvaluator(String valueAsString) {
        // Throws NumberFormatException on non-numeric text. Used when the accuracy is given as an
        // evaluator string argument.
        this(Integer.parseInt(valueAsString));
    }

    /**
     * Constructor from integer representation.
     * @param accuracy size of one tick
     */
    public TimerEvaluator(int accuracy) {
        mAccuracy = accuracy;
    }

    @Override
    public boolean abort(){
        return false;
    }

    /**
     * Implementation of LogEvaluator interface.
     * @param value time period
     * @return rounded time period
     */
    @Override
    public String evaluate(Long value) {
        String result;

        // Throws if value is null because of auto-unboxing. An accuracy of 0 would make the tick
        // count infinite or NaN.
        if (value < 0) {
            result = "<0";
        } else {
            // Example with accuracy 100: 4700 gives 47 ticks, which is above 10 and above 50? No,
            // so it rounds to a multiple of 10, giving 50 ticks and "5000". Similarly, 1234 gives
            // 12.34 ticks, which rounds to 10 ticks and "1000".
            double ticks = value/(double)mAccuracy;
            if( ticks > 1000){
                // Every value above 1000 ticks shares one bucket, for example "100000+" with an
                // accuracy of 100.
                result = String.valueOf(1000 * mAccuracy) + "+";
            }else if( ticks > 100){
                result = roundForInterval(ticks, 100);
            } else if ( ticks > 10) {
                result = roundForInterval(ticks, 10);
            } else {
                result = roundForInterval(ticks, 1);
            }
        }

        return result;
    }

    private String roundTickWithAccuracy(double ticks, int tick) {
        return String.valueOf(roundWithAccuracy(ticks, tick) * mAccuracy);
    }

    private long roundWithAccuracy(double ticks, int tick) {
        // Math.round rounds halves up, so 7.5 ticks with a tick of 5 rounds to 10.
        return Math.round(ticks / tick) * tick;
    }

    /**
     * Rounds to a multiple of {@code tick * 5} when the value exceeds it, otherwise to a multiple of {@code tick}.
     * @param ticks time in accuracy multiples
     * @param tick factor
     * @return rounded value
     */
    private String roundForInterval(double ticks, int tick) {
        if (ticks> tick * 5){
            return roundTickWithAccuracy(ticks, tick * 5);
        }
        return roundTickWithAccuracy(ticks, tick);
    }
}
