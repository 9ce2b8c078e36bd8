/*
 * Checks that PrefixedParcel writes int fields under numeric keys into an Android Parcel and reads
 * them back by key, and that ParcelHelper pairs a Parcelled type with its parcelizer class.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefixedParcelTest {

    @Test
    public void intFieldsAreReadBackByKey() throws Exception {
        Parcel parcel = Parcel.obtain();
        PrefixedParcel writer = new PrefixedParcel(parcel, 0, 0, "");
        writer.writeInt(10, 1);
        writer.writeInt(20, 2);
        writer.finishHeader();

        // The reader spans the parcel from offset 0 to its data size, so it sees everything the
        // writer put there, including what finishHeader added.
        PrefixedParcel reader = new PrefixedParcel(parcel, 0, parcel.dataSize(), "");
        assertEquals(10, reader.readInt(-1, 1));
        assertEquals(20, reader.readInt(-1, 2));
        // Key 3 was never written, so the first argument, -1, comes back as the default.
        assertEquals(-1, reader.readInt(-1, 3));
        parcel.recycle();

        // Ticket and TicketParcelizer below exist only to give this lookup a pair to find.
        assertEquals(TicketParcelizer.class, ParcelHelper.getParcelizerClass(Ticket.class));
    }
}

class Ticket implements Parcelled {
}

class TicketParcelizer {
}
