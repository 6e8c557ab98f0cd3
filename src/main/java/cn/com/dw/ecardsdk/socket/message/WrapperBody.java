/*
 * Common type for the message bodies that MessageBase.Builder.body accepts and MessageWrapper
 * produces. It holds no data, so its Parcel constructor and writeToParcel read and write nothing.
 */
package cn.com.dw.ecardsdk.socket.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of every socket message body. Bodies travel as JSON of their fields; the Parcel methods let
 * subclasses also be passed between components, writing their own fields after this class's
 * (which has none).
 */
public abstract class WrapperBody implements Parcelable {

    public WrapperBody() {
    }

    protected WrapperBody(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
