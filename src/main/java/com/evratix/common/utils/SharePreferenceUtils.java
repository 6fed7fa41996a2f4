/*
 * Reads and writes values in one private preferences file, "share_data", including whole objects
 * stored as Base64 text of their Java serialization. Every getter and setter here goes to that
 * same file.
 */
package com.evratix.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SharePreferenceUtils {
    private static final String NAME = "share_data";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply() queues the write to disk, while later reads in the process already see the new
        // value.
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /** The stored number, or -1 when none is stored. */
    public static int getInterger(Context context, String key) {
        // A stored -1 reads the same as no value at all.
        return preferences(context).getInt(key, -1);
    }

    public static void setInterger(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    /** Stores a Serializable object, Base64 of its serialized form. */
    public static void saveObject(Context context, String key, Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // Closing flushes the object stream into the byte buffer; taking the bytes before that
            // could lose its tail.
            out.close();
            saveString(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        } catch (IOException e) {
            // A value that can't be serialized, such as one that is not Serializable, ends up here
            // as an unchecked IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    /** The object stored by saveObject, or null when none is stored or it can't be read. */
    public static Object getObject(Context context, String key) {
        String stored = getString(context, key);
        if (stored == null) {
            return null;
        }
        // Decodes the Base64 and then deserializes; the object's class must be loadable in this
        // app, or the method returns null.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // Uses the same file as preferences(); defValue comes back when the key is absent.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
