/*
 * Serializable reply bean whose content sits one level down in BodyBean, which holds two
 * independent lists of nested beans, Az20Bean and Ac01Bean; every leaf value is a plain string
 * field read through its getter.
 */
package com.neusoft.simobile.simplestyle.head.card;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of Mb1014: the card (az20) and person (ac01) records.
 */
public class Mb1014Result implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the reply carries no body, so readers must check it before reaching either list.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Static nested classes can be created without an enclosing Mb1014Result instance, which a
     * bean mapper needs to build them from a reply.
     */
    public static class BodyBean implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Either list may be null or empty, and nothing links an entry of az20 to an entry of ac01
         * by position.
         */
        private List<Az20Bean> az20;
        private List<Ac01Bean> ac01;

        public List<Az20Bean> getAz20() {
            return az20;
        }

        public void setAz20(List<Az20Bean> az20) {
            this.az20 = az20;
        }

        public List<Ac01Bean> getAc01() {
            return ac01;
        }

        public void setAc01(List<Ac01Bean> ac01) {
            this.ac01 = ac01;
        }
    }

    /**
     * Four string fields with no checks or derived values; each getter returns exactly what its
     * setter stored.
     */
    public static class Az20Bean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String baz814;
        private String aab201;
        private String baz838;
        private String aab004;

        public String getBaz814() {
            return baz814;
        }

        public void setBaz814(String baz814) {
            this.baz814 = baz814;
        }

        public String getAab201() {
            return aab201;
        }

        public void setAab201(String aab201) {
            this.aab201 = aab201;
        }

        public String getBaz838() {
            return baz838;
        }

        public void setBaz838(String baz838) {
            this.baz838 = baz838;
        }

        public String getAab004() {
            return aab004;
        }

        public void setAab004(String aab004) {
            this.aab004 = aab004;
        }
    }

    public static class Ac01Bean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String aac003;
        private String aae135;

        public String getAac003() {
            return aac003;
        }

        public void setAac003(String aac003) {
            this.aac003 = aac003;
        }

        public String getAae135() {
            return aae135;
        }

        public void setAae135(String aae135) {
            this.aae135 = aae135;
        }
    }
}
