package ru.pelraro.data.cmd;

public interface CommandDelayer {

    /**
     * awaits until the given delay since the last {@link CommandDelayer#start()} call has expired. Thread-safe.
     * @return
     * True, if the delay has expired.
     * False, if calling thread has been interrupted.
     * */
    boolean awaitDelay();

    /**
     * records the start time of new delay
     * */
    void start();
}
