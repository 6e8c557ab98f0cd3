/*
 * Serializable reply to an approval query: a status code and message in prm_appcode and
 * prm_errormsg, a record count, and the list of ApprovedEntity records. count is a separate String
 * field, so nothing here keeps it equal to the list's size.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;
import java.util.List;

public class ApprovedResponseData implements Serializable {
        private static final long serialVersionUID = 4227998915455842301L;

        private String prm_appcode;//结果集状态码
        private String prm_errormsg;//记录结果提示语
        private String count;//记录总数
        private List<ApprovedEntity> list;//核定信息集合

        public String getPrm_appcode() {
                return prm_appcode;
        }

        public void setPrm_appcode(String prm_appcode) {
                this.prm_appcode = prm_appcode;
        }

        public String getPrm_errormsg() {
                return prm_errormsg;
        }

        public void setPrm_errormsg(String prm_errormsg) {
                this.prm_errormsg = prm_errormsg;
        }

        public String getCount() {
                return count;
        }

        public void setCount(String count) {
                this.count = count;
        }

        /**
         * Returns the stored list itself, which is null if it was never set.
         */
        public List<ApprovedEntity> getList() {
                return list;
        }

        public void setList(List<ApprovedEntity> list) {
                this.list = list;
        }
}
