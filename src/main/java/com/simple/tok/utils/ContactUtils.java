package com.simple.tok.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone book access for finding friends by their phone numbers.
 */
public class ContactUtils {

    private ContactUtils() {
    }

    /**
     * The numbers in the phone book, with spaces, dashes and brackets removed. Empty while the
     * contacts permission is not granted.
     */
    public static List<String> getPhoneNumbers(Context context) {
        List<String> numbers = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            return numbers;
        }
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor == null) {
            return numbers;
        }
        try {
            while (cursor.moveToNext()) {
                String number = cursor.getString(0);
                if (number != null) {
                    String plain = number.replaceAll("[\\s\\-()]", "");
                    if (!plain.isEmpty() && !numbers.contains(plain)) {
                        numbers.add(plain);
                    }
                }
            }
        } finally {
            cursor.close();
        }
        return numbers;
    }

    /**
     * Opens this app's page in the system settings, where the contacts permission can be granted
     * after it was refused for good. The page is the same on every brand this build runs on, so
     * brand is only logged.
     */
    public static void openPermissionSettings(Context context, String brand) {
        LogUtils.log("ContactUtils", "permission settings for brand " + brand);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
