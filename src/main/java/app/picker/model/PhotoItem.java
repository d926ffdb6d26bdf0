/*
 * A photo the picker can pass between components through a Parcel. writeToParcel and CREATOR must
 * write and read the fields in the same order: id, uri, then mimeType.
 */
package app.picker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo of the picker: its MediaStore id (0 when it has none), content uri and mime type.
 */
public final class PhotoItem implements Parcelable {
    /**
     * An id of 0 marks a photo with no MediaStore id.
     */
    public final long id;
    public final String uri;
    public final String mimeType;

    public PhotoItem(long id, String uri, String mimeType) {
        this.id = id;
        this.uri = uri;
        this.mimeType = mimeType;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order used in createFromParcel.
        dest.writeLong(id);
        dest.writeString(uri);
        dest.writeString(mimeType);
    }

    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel in) {
            // Reading in the same order as writeToParcel rebuilds an equal item; a changed order
            // would give the wrong fields their values.
            return new PhotoItem(in.readLong(), in.readString(), in.readString());
        }

        @Override
        public PhotoItem[] newArray(int size) {
            // The new array is returned with every slot null.
            return new PhotoItem[size];
        }
    };
}
