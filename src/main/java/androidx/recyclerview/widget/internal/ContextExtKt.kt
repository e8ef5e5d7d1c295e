package androidx.recyclerview.widget.internal
