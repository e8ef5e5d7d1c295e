// Stands in for the verification library's JobIntentService base (androidx.core.app.VerifySafeJobIntentService).
package androidx.core.app;

public abstract class VerifySafeJobIntentService extends JobIntentService {
}
