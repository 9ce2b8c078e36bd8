/*
 * Base for keyed reads and writes on a Parcel: each value follows a header written by writeHeader
 * and is found again by seekTo, both supplied by subclasses. The int and Parcelable helpers cast
 * this to PrefixedParcel to reach its parcel, so they work only on that subclass.
 */
package app.parcel;

import android.os.Parcelable;

public abstract class ParcelHelper {

    /**
     * Loads, without initializing, the class named after the given type plus "Parcelizer" in the
     * same package, e.g. app.foo.Bar gives app.foo.BarParcelizer. It throws ClassNotFoundException
     * if that class is absent.
     */
    public static Class getParcelizerClass(Class<? extends Parcelled> value) throws ClassNotFoundException {
        String name = value.getPackage().getName();
        String simpleName = value.getSimpleName();
        return Class.forName(String.format("%s.%sParcelizer", name, simpleName), false, value.getClassLoader());
    }

    /**
     * defValue is returned when the key is not found at or after the current read position.
     */
    public int readInt(int defValue, int key) {
        if (!this.seekTo(key)) {
            return defValue;
        }
        // the parcel itself is held by the PrefixedParcel implementation
        return ((PrefixedParcel) this).parcel.readInt();
    }

    public abstract void finishHeader();

    public abstract boolean seekTo(int key);

    public abstract void writeHeader(int key);

    /**
     * The header goes first so the value lands after size and key; its size is patched by the next
     * writeHeader or by finishHeader.
     */
    public void writeInt(int value, int key) {
        this.writeHeader(key);
        ((PrefixedParcel) this).parcel.writeInt(value);
    }

    public <T extends Parcelable> T readParcelable(T defValue, int key) {
        if (!this.seekTo(key)) {
            return defValue;
        }
        // PrefixedParcel's class loader is used to resolve the stored Parcelable's class.
        return ((PrefixedParcel) this).parcel.readParcelable(PrefixedParcel.class.getClassLoader());
    }

    public abstract ParcelHelper createSubHelper();

    public void onRelease() {
    }

    public abstract String readString();
}
