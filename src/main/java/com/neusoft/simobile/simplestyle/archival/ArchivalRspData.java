/*
 * Serializable page bean whose rows have no fixed schema: each row is a string-to-string map, so
 * readers fetch columns by key instead of through typed getters.
 */
package com.neusoft.simobile.simplestyle.archival;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One page of employment filing records, each a map of the server's column names; end is true on the last page.
 */
public class ArchivalRspData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until set; setList keeps the given list by reference without copying it.
     */
    private List<Map<String, String>> list;
    private boolean end;

    public List<Map<String, String>> getList() {
        return list;
    }

    public void setList(List<Map<String, String>> list) {
        this.list = list;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }
}
