// Stands in for RongCloud's SDK: parcel helpers used by message contents.
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ParcelUtils {

    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }

    public static void writeToParcel(Parcel out, Parcelable value) {
        out.writeParcelable(value, 0);
    }

    public static void writeToParcel(Parcel out, List<?> list) {
        writeListToParcel(out, list);
    }

    public static void writeListToParcel(Parcel out, List<?> list) {
        out.writeList(list);
    }

    public static String readFromParcel(Parcel in) {
        return in.readString();
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> type) {
        return in.readParcelable(type.getClassLoader());
    }

    public static <T> ArrayList<T> readListFromParcel(Parcel in, Class<T> type) {
        ArrayList<T> list = new ArrayList<>();
        in.readList(list, type.getClassLoader());
        return list;
    }
}
