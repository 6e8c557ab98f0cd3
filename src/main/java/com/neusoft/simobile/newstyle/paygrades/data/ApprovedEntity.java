/*
 * Serializable bean holding one approved record for a person. Besides name, idno and approval
 * time, it holds a parallel start time, end time, month count and payable amount for each of
 * pension, medical and unemployment insurance, and a year count and payable amount for xnb. Every
 * value, including months and amounts, is kept as a String, so callers compare and format text
 * rather than numbers. Getters and setters only store and return fields, with no checks or
 * conversion.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

public class ApprovedEntity implements Serializable {
        /**
         * A fixed serialVersionUID means Java serialization does not compute one from the class
         * shape, so adding accessors or reordering members leaves it unchanged.
         */
        private static final long serialVersionUID = -5688505777647544071L;

        private String perMid;//险种
        private String lsh;//核定信息流水号

        /**
         * The unemployment accessors sit above their field declarations; Java allows fields to be
         * declared anywhere in the class body, so this order has no effect.
         */
        public String getUnempstarttime() {
                return unempstarttime;
        }

        public void setUnempstarttime(String unempstarttime) {
                this.unempstarttime = unempstarttime;
        }

        public String getUnempendtime() {
                return unempendtime;
        }

        public void setUnempendtime(String unempendtime) {
                this.unempendtime = unempendtime;
        }

        public String getUnempmonths() {
                return unempmonths;
        }

        public void setUnempmonths(String unempmonths) {
                this.unempmonths = unempmonths;
        }

        public String getUnemppayable() {
                return unemppayable;
        }

        public void setUnemppayable(String unemppayable) {
                this.unemppayable = unemppayable;
        }

        /**
         * The unemployment fields follow the same start, end, months and payable pattern as the
         * pension and medical groups below.
         */
        private String unempstarttime;//失业开始时间
        private String unempendtime;//失业结束时间
        private String unempmonths;//失业月数
        private String unemppayable;//失业应缴
        public String getLsh() {
                return lsh;
        }

        public void setLsh(String lsh) {
                this.lsh = lsh;
        }

        public String getPerMid() {
                return perMid;
        }

        public void setPerMid(String perMid) {
                this.perMid = perMid;
        }

        private String name;//姓名
        private String idno;//身份证号
        private String time;//核定时间
        /**
         * Start and end times are plain text; nothing here ties the month count to the span
         * between them or checks that the end follows the start.
         */
        private String pensionstarttime;//养老开始时间
        private String pensionendtime;//养老结束时间
        private String pensionmonths;//养老月数
        private String pensionpayable;//养老应缴
        private String medicalstarttime;//医疗开始时间
        private String medicalendtime;//医疗结束时间
        private String medicalmonths;//医疗月数
        private String medicalpayable;//医疗应缴
        /**
         * xnb has only a year count and a payable amount, without the start and end times the
         * other insurances carry.
         */
        private String xnbyear;//大病应缴年数
        private String xnbpayable;//大病应缴

        public String getName() {
                return name;
        }

        public void setName(String name) {
                this.name = name;
        }

        public String getIdno() {
                return idno;
        }

        public void setIdno(String idno) {
                this.idno = idno;
        }

        public String getTime() {
                return time;
        }

        public void setTime(String time) {
                this.time = time;
        }

        public String getPensionstarttime() {
                return pensionstarttime;
        }

        public void setPensionstarttime(String pensionstarttime) {
                this.pensionstarttime = pensionstarttime;
        }

        public String getPensionendtime() {
                return pensionendtime;
        }

        public void setPensionendtime(String pensionendtime) {
                this.pensionendtime = pensionendtime;
        }

        public String getPensionmonths() {
                return pensionmonths;
        }

        public void setPensionmonths(String pensionmonths) {
                this.pensionmonths = pensionmonths;
        }

        public String getPensionpayable() {
                return pensionpayable;
        }

        public void setPensionpayable(String pensionpayable) {
                this.pensionpayable = pensionpayable;
        }

        public String getMedicalstarttime() {
                return medicalstarttime;
        }

        public void setMedicalstarttime(String medicalstarttime) {
                this.medicalstarttime = medicalstarttime;
        }

        public String getMedicalendtime() {
                return medicalendtime;
        }

        public void setMedicalendtime(String medicalendtime) {
                this.medicalendtime = medicalendtime;
        }

        public String getMedicalmonths() {
                return medicalmonths;
        }

        public void setMedicalmonths(String medicalmonths) {
                this.medicalmonths = medicalmonths;
        }

        public String getMedicalpayable() {
                return medicalpayable;
        }

        public void setMedicalpayable(String medicalpayable) {
                this.medicalpayable = medicalpayable;
        }

        public String getXnbyear() {
                return xnbyear;
        }

        public void setXnbyear(String xnbyear) {
                this.xnbyear = xnbyear;
        }

        public String getXnbpayable() {
                return xnbpayable;
        }

        public void setXnbpayable(String xnbpayable) {
                this.xnbpayable = xnbpayable;
        }
}
