/*
 * Callback that delivers either a ResultDTO on success or a failure message.
 */
package com.neusoft.si.facescan.manager.callback;

import com.neusoft.si.facescan.bean.ResultDTO;

public interface ExistCallBack {

    void onSuccess(ResultDTO dto);

    void onFail(String message);

}
