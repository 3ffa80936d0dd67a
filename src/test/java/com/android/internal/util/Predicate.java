package com.android.internal.util;

/** The hidden framework interface that Fresco 0.x calls; android-all does not hold it. */
public interface Predicate<T> {
    boolean apply(T t);
}
