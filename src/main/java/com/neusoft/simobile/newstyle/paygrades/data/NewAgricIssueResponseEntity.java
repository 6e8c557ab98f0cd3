/*
 * One page of NewAgricIssueEntity rows. end is a primitive that reads false until set, and list is
 * null until set, so a caller that pages on end keeps asking until a reply sets it.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;
import java.util.List;

/**
 * One page of rural pension payouts; end is true on the last page.
 */
public class NewAgricIssueResponseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<NewAgricIssueEntity> list;
    private boolean end;

    public List<NewAgricIssueEntity> getList() {
        return list;
    }

    public void setList(List<NewAgricIssueEntity> list) {
        this.list = list;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }
}
