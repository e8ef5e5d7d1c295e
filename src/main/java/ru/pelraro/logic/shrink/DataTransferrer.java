/*
 * Binds a source and target helper to a Transfer and runs it with a termination condition; a
 * missing Transfer becomes a Failed result instead of an exception.
 */
package ru.pelraro.logic.shrink;

import org.sqlite.database.sqlite.SQLiteOpenHelper;

public class DataTransferrer<T extends SQLiteOpenHelper> {

    private final T sourceHelper;
    private final T targetHelper;
    private final Transfer<TransferResult, T> transfer;

    public DataTransferrer(T sourceHelper, T targetHelper, Transfer<TransferResult, T> transfer) {
        this.sourceHelper = sourceHelper;
        this.targetHelper = targetHelper;
        this.transfer = transfer;
    }

    /**
     * Try to transfer data between databases
     * @return transfer status. One of ok, failed with error
     */
    public TransferResult transfer(ShrinkTerminationCondition condition) {
        // The failure wraps a NullPointerException and names its class, so DBShrinkHelper reports
        // it as TRANSFER_ERROR with that class name.
        if(this.transfer == null) {
            final NullPointerException npe = new NullPointerException("Transfer is not supplied");
            return new TransferResult.Failed(new TransferException(npe.getClass(), npe));
        }
        return this.transfer.transfer(this.sourceHelper, this.targetHelper, condition);
    }
}
