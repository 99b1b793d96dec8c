package com.evsanor.pressreader.android.core.catalog;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** The filter a catalog or list screen shows titles by; screens receive it in their arguments. */
public class NewspaperFilter implements Parcelable {
    /** The text titles are searched for; null for none. */
    public String query;
    public final List<Integer> categories = new ArrayList<>();
    public final List<String> countries = new ArrayList<>();
    public Sort sort;

    /** The order of the titles found. */
    public enum Sort { Rate }

    /** How a list shows the titles. */
    public enum Mode { Carousel }

    public static final Creator<NewspaperFilter> CREATOR = new Creator<NewspaperFilter>() {
        @Override
        public NewspaperFilter createFromParcel(Parcel in) {
            return new NewspaperFilter();
        }

        @Override
        public NewspaperFilter[] newArray(int size) {
            return new NewspaperFilter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
