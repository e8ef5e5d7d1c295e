/*
 * Pool name keys, each of which has a case in MailExecutorServiceFactory. The private constructor
 * keeps the class from being instantiated.
 */
package ru.pelraro.arbiter;

public class Pools {

    public static final String DATABASE = "DATABASE";
	public static final String NETWORK = "NETWORK";
	public static final String IPC = "IPC";
	public static final String FILE_IO = "FILE_IO";
	public static final String SERIAL = "SERIAL";
    public static final String COMPUTATION = "COMPUTATION";
    public static final String CACHE_IO = "CACHE_IO";
    public static final String PREVIEW = "PREVIEW";
    public static final String IMAP = "IMAP";
    public static final String ADVERTISING = "ADVERTISING";
    public static final String ADVERTISING_SYNC = "ADVERTISING_SYNC";
    public static final String AUTH = "AUTH";
	public static final String SYNC = "SYNC";

    private Pools() {
    }
}
