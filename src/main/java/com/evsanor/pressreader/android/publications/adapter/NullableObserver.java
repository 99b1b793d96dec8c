package com.evsanor.pressreader.android.publications.adapter;

import androidx.lifecycle.Observer;

/**
 * A LiveData observer declared in Java, so that a Kotlin row may take its value as nullable, as the
 * search adapter's carousel rows do. It keeps those lines as written.
 */
public interface NullableObserver<T> extends Observer<T> {
    @Override
    void onChanged(T value);
}
