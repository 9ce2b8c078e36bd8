/*
 * Stores keyed fields in a Parcel between start and end, each laid out as size, key and data,
 * where size includes the two header ints. writeHeader records where a field begins, and
 * finishHeader patches its size once the data is written, so the last field needs an explicit
 * finishHeader call. seekTo scans forward only from readPos, so fields must be read in the order
 * they were written.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

@SuppressWarnings("ALL")
public class PrefixedParcel extends ParcelHelper {

    public final int end;
    public final int start;
    public final Parcel parcel;
    public final String prefix;
    /**
     * Maps each key to the start position of its written field; a repeated key overwrites the
     * earlier entry.
     */
    public final SparseIntArray positions = new SparseIntArray();
    public int currentKey = -1;
    public int readPos = 0;

    public PrefixedParcel(Parcel parcel, int start, int end, String pref) {
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        this.readPos = this.start;
        this.prefix = pref;

    }

    // each field is stored as: size, key, data
    public boolean seekTo(int key) {
        // Skipping uses the stored size, which counts the 8 header bytes. A field of size 12 at
        // pos 100 puts the next header at 112.
        int result = -1;
        int pos = this.readPos;
        while (true) {
            if (pos >= this.end) {
                break;
            }
            int size;
            int tag;
            this.parcel.setDataPosition(pos);
            size = this.parcel.readInt();
            tag = this.parcel.readInt();
            pos += size;

            // readPos moves past every field inspected, matched or not, so a skipped field cannot
            // be found by a later seek.
            this.readPos = pos;
            if (tag == key) {
                // After the two readInts the position sits at the field's data, which is where
                // reading resumes.
                result = this.parcel.dataPosition();
                break;
            }
        }

        if (result == -1) {
            return false;
        }

        this.parcel.setDataPosition(result);
        return true;
    }

    @Override
    public void finishHeader() {
        // A currentKey of -1 means no field is open, so nothing is patched.
        if (this.currentKey >= 0) {
            int currPos = this.positions.get(this.currentKey);
            int dataPos = this.parcel.dataPosition();
            this.parcel.setDataPosition(currPos);
            // Overwrites the 0 placeholder from writeHeader, then returns to the end so writing
            // continues there.
            this.parcel.writeInt(dataPos - currPos);
            this.parcel.setDataPosition(dataPos);
        }
    }

    @Override
    public void writeHeader(int key) {
        // Closes the previous field before opening a new one.
        this.finishHeader();

        this.currentKey = key;
        this.positions.put(key, this.parcel.dataPosition());
        this.parcel.writeInt(0);
        this.parcel.writeInt(key);
    }

    public ParcelHelper createSubHelper() {
        // The sub-helper spans from the current data position to readPos, the end of the field
        // just found. If nothing has been sought yet, it takes the whole range. Each nesting level
        // adds two spaces to the prefix.
        int subEnd = this.readPos == this.start ? this.end : this.readPos;
        return new PrefixedParcel(this.parcel, this.parcel.dataPosition(), subEnd, this.prefix + "  ");
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }


}
