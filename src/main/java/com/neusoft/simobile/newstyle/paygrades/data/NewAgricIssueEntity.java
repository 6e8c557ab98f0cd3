/*
 * Serializable bean for one back-payment row: the month, the fee level, AAE002, the back-payment
 * amount, and the individual and pooled amounts. Each is held as a String and is stored and
 * returned without conversion.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

public class NewAgricIssueEntity implements Serializable {

        private static final long serialVersionUID = 5665094989182121738L;

        /**
         * 补缴月份
         */
        private String AIC263;

        /**
         * 缴费档次
         */
        private String AAE208;

        /**
         * AAE002 is stored and returned with no conversion, like the other fields.
         */
        private String AAE002;

        /**
         * 补缴金额
         */
        private String BYYF;

        /**
         * 补缴个人
         */
        private String BYBF;

        /**
         * 补缴统筹
         */
        private String BYTF;

        /**
         * Each setter takes the field name with a lowercased first letter and assigns the
         * uppercase field directly, so no this prefix is needed.
         */
        public String getBYYF() {
                return BYYF;
        }

        public void setBYYF(String bYYF) {
                BYYF = bYYF;
        }

        public String getBYBF() {
                return BYBF;
        }

        public void setBYBF(String bYBF) {
                BYBF = bYBF;
        }

        public String getBYTF() {
                return BYTF;
        }

        public void setBYTF(String bYTF) {
                BYTF = bYTF;
        }

        public String getAIC263() {
                return AIC263;
        }

        public void setAIC263(String aIC263) {
                AIC263 = aIC263;
        }

        public String getAAE208() {
                return AAE208;
        }

        public void setAAE208(String aAE208) {
                AAE208 = aAE208;
        }

        public String getAAE002() {
                return AAE002;
        }

        public void setAAE002(String aAE002) {
                AAE002 = aAE002;
        }

}
