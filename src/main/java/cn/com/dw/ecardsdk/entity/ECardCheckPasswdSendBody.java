/*
 * Outgoing password-check body that holds a business sequence and a scene type, parceled after the
 * WrapperBody base state with busiSeq first and then sceneType.
 */
package cn.com.dw.ecardsdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.dw.ecardsdk.socket.message.WrapperBody;

public class ECardCheckPasswdSendBody extends WrapperBody {

    private String busiSeq;
    private String sceneType;

    /**
     * This is the only public constructor, and the class has no setters or getters, so both values
     * are fixed at creation and leave the object only through parceling.
     */
    public ECardCheckPasswdSendBody(String busiSeq, String sceneType) {
        this.busiSeq = busiSeq;
        this.sceneType = sceneType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.busiSeq);
        dest.writeString(this.sceneType);
    }

    /**
     * CREATOR calls this to read the fields back in the same order writeToParcel wrote them.
     */
    protected ECardCheckPasswdSendBody(Parcel in) {
        super(in);
        this.busiSeq = in.readString();
        this.sceneType = in.readString();
    }

    public static final Parcelable.Creator<ECardCheckPasswdSendBody> CREATOR = new Parcelable.Creator<ECardCheckPasswdSendBody>() {
        @Override
        public ECardCheckPasswdSendBody createFromParcel(Parcel source) {
            return new ECardCheckPasswdSendBody(source);
        }

        @Override
        public ECardCheckPasswdSendBody[] newArray(int size) {
            return new ECardCheckPasswdSendBody[size];
        }
    };
}
