/*
 * Serializable bean for one fee scheme option: the insurance type it belongs to, the scheme's
 * number and display name, and the planning area and agency code it applies to. All five fields
 * are Strings with plain getters and setters and no checks.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

public class LevEntry implements Serializable {
        private static final long serialVersionUID = -1565031487754797881L;


        /**
         * Every field stays null until set, so callers must handle a missing value.
         */
        private String insu;//险种类型
        private String feeschemeno;//缴费档次
        private String feescheme;//缴费档次名称
        private String overallplanningarea;//统筹区
        private String agenciescode;//核定机构代码


        public String getInsu() {
                return insu;
        }

        public void setInsu(String insu) {
                this.insu = insu;
        }

        public String getFeeschemeno() {
                return feeschemeno;
        }

        public void setFeeschemeno(String feeschemeno) {
                this.feeschemeno = feeschemeno;
        }

        public String getFeescheme() {
                return feescheme;
        }

        public void setFeescheme(String feescheme) {
                this.feescheme = feescheme;
        }

        public String getOverallplanningarea() {
                return overallplanningarea;
        }

        public void setOverallplanningarea(String overallplanningarea) {
                this.overallplanningarea = overallplanningarea;
        }

        public String getAgenciescode() {
                return agenciescode;
        }

        public void setAgenciescode(String agenciescode) {
                this.agenciescode = agenciescode;
        }
}
