/*
 * Marker type with no members; it bounds which classes getParcelizerClass accepts.
 */
package app.parcel;

public interface Parcelled {
}
