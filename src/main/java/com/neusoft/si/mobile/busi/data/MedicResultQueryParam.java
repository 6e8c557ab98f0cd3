/*
 * Response type that adds a list of MedicResultData items to the fields inherited from
 * InsuResultData; data stays null until set.
 */
package com.neusoft.si.mobile.busi.data;

import com.neusoft.simobile.nm.data.InsuResultData;

import java.util.List;

public class MedicResultQueryParam extends InsuResultData {
    List<MedicResultData> data;

    public List<MedicResultData> getData() {
        return data;
    }

    public void setData(List<MedicResultData> data) {
        this.data = data;
    }
}
