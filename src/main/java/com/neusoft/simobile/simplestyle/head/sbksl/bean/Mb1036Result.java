/*
 * Serializable reply bean with a list of rows; each ListBean keeps three upper-case string fields
 * whose JSON keys are fixed by Jackson 1 (org.codehaus) annotations on both getter and setter.
 */
package com.neusoft.simobile.simplestyle.head.sbksl.bean;

import java.io.Serializable;
import java.util.List;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Reply of Mb1036: bank branches with name, address and phone (upper-case keys on the wire).
 */
public class Mb1036Result implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String YHWDMC;
        private String AAE006;
        private String AAE005;

        /**
         * Without the annotation Jackson would derive the property name from the getter by
         * lower-casing its leading capitals, giving "yhwdmc", and the upper-case key in the reply
         * would not bind; the same holds for the other two fields.
         */
        @JsonProperty("YHWDMC")
        public String getYHWDMC() {
            return YHWDMC;
        }

        @JsonProperty("YHWDMC")
        public void setYHWDMC(String YHWDMC) {
            this.YHWDMC = YHWDMC;
        }

        @JsonProperty("AAE006")
        public String getAAE006() {
            return AAE006;
        }

        @JsonProperty("AAE006")
        public void setAAE006(String AAE006) {
            this.AAE006 = AAE006;
        }

        @JsonProperty("AAE005")
        public String getAAE005() {
            return AAE005;
        }

        @JsonProperty("AAE005")
        public void setAAE005(String AAE005) {
            this.AAE005 = AAE005;
        }
    }
}
