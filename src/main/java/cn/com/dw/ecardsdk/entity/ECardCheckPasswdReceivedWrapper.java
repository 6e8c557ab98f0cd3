/*
 * Carries the fields of a received password-check message and lets them cross Android process or
 * component boundaries as a Parcelable. The outer wrapper is built from a MessageBase and, through
 * classOfT, tells its MessageWrapper base which body class goes with it. The nested body holds
 * twelve string fields with plain getters and setters. Parceling writes the base WrapperBody state
 * first and then the twelve strings in a fixed order, and the Parcel constructor reads them back
 * in that same order.
 */
package cn.com.dw.ecardsdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.dw.ecardsdk.socket.message.MessageBase;
import cn.com.dw.ecardsdk.socket.message.MessageWrapper;
import cn.com.dw.ecardsdk.socket.message.WrapperBody;

public class ECardCheckPasswdReceivedWrapper extends MessageWrapper<ECardCheckPasswdReceivedWrapper.ECardCheckPasswdReceivedBody> {
    /**
     * Hands the raw message straight to MessageWrapper; this class sets no fields of its own.
     */
    public ECardCheckPasswdReceivedWrapper(MessageBase baseBody) {
        super(baseBody);
    }

    /**
     * Supplies the Class object for the body type, because Java erases generic types and the base
     * cannot learn the concrete body class from the type parameter at run time.
     */
    @Override
    protected Class<ECardCheckPasswdReceivedBody> classOfT() {
        return ECardCheckPasswdReceivedBody.class;
    }

    /**
     * Every field is a nullable String, and nulls survive the parcel round trip unchanged because
     * writeString and readString both accept null.
     */
    public static class ECardCheckPasswdReceivedBody extends WrapperBody {

        private String cityid;
        private String sfzhm;
        private String signseq;
        private String signlevel;
        private String signno;
        private String validdate;
        private String aab301;
        private String busiSeq;
        private String actiontype;
        private String username;
        private String userid;
        private String sysrzzt;

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getSfzhm() {
            return sfzhm;
        }

        public void setSfzhm(String sfzhm) {
            this.sfzhm = sfzhm;
        }

        public String getSignseq() {
            return signseq;
        }

        public void setSignseq(String signseq) {
            this.signseq = signseq;
        }

        public String getSignlevel() {
            return signlevel;
        }

        public void setSignlevel(String signlevel) {
            this.signlevel = signlevel;
        }

        public String getSignno() {
            return signno;
        }

        public void setSignno(String signno) {
            this.signno = signno;
        }

        public String getValiddate() {
            return validdate;
        }

        public void setValiddate(String validdate) {
            this.validdate = validdate;
        }

        public String getAab301() {
            return aab301;
        }

        public void setAab301(String aab301) {
            this.aab301 = aab301;
        }

        public String getBusiSeq() {
            return busiSeq;
        }

        public void setBusiSeq(String busiSeq) {
            this.busiSeq = busiSeq;
        }

        public String getActiontype() {
            return actiontype;
        }

        public void setActiontype(String actiontype) {
            this.actiontype = actiontype;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getSysrzzt() {
            return sysrzzt;
        }

        public void setSysrzzt(String sysrzzt) {
            this.sysrzzt = sysrzzt;
        }

        /**
         * Zero means the parcel carries no file descriptors or other special objects.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * super.writeToParcel must run first so that WrapperBody's data comes before these fields.
         * The twelve writes must stay in exactly the order the Parcel constructor reads them; if
         * signseq and signlevel were swapped here, for example, their values would come back
         * swapped after unparceling.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(this.cityid);
            dest.writeString(this.sfzhm);
            dest.writeString(this.signseq);
            dest.writeString(this.signlevel);
            dest.writeString(this.signno);
            dest.writeString(this.validdate);
            dest.writeString(this.aab301);
            dest.writeString(this.busiSeq);
            dest.writeString(this.actiontype);
            dest.writeString(this.username);
            dest.writeString(this.userid);
            dest.writeString(this.sysrzzt);
        }

        /**
         * Lets callers build an empty body and fill it through the setters, since the Parcel
         * constructor is protected.
         */
        public ECardCheckPasswdReceivedBody() {
        }

        /**
         * Mirrors writeToParcel: super(in) consumes the base fields first, then each readString
         * takes the next string in write order, so a new field must be added at the same position
         * in both methods.
         */
        protected ECardCheckPasswdReceivedBody(Parcel in) {
            super(in);
            this.cityid = in.readString();
            this.sfzhm = in.readString();
            this.signseq = in.readString();
            this.signlevel = in.readString();
            this.signno = in.readString();
            this.validdate = in.readString();
            this.aab301 = in.readString();
            this.busiSeq = in.readString();
            this.actiontype = in.readString();
            this.username = in.readString();
            this.userid = in.readString();
            this.sysrzzt = in.readString();
        }

        /**
         * Android looks up this static field by the name CREATOR to rebuild bodies from a parcel
         * and to create typed arrays; newArray returns an array of the given size filled with
         * nulls.
         */
        public static final Parcelable.Creator<ECardCheckPasswdReceivedBody> CREATOR = new Parcelable.Creator<ECardCheckPasswdReceivedBody>() {
            @Override
            public ECardCheckPasswdReceivedBody createFromParcel(Parcel source) {
                return new ECardCheckPasswdReceivedBody(source);
            }

            @Override
            public ECardCheckPasswdReceivedBody[] newArray(int size) {
                return new ECardCheckPasswdReceivedBody[size];
            }
        };
    }
}
