// Stand-in for Firebase Performance's ResourceType annotation (com.google.firebase.perf.metrics.resource).
package com.google.firebase.perf.metrics.resource;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ResourceType {
}
