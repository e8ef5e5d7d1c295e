/*
 * Source-retention annotation with no parameters and an empty companion object.
 */
package androidx.recyclerview.widget

@Retention(AnnotationRetention.SOURCE)
annotation class PrefetchPriority {
    companion object
}
