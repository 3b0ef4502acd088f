package com.renvozo.puff.interceptor;

import com.renvozo.puff.PuffBean;
import com.renvozo.puff.PuffFileType;
import com.renvozo.puff.PuffOption;

/**
 * A call that uploads nothing: the interceptors' onHandleCommand run for it (token preload).
 */
public class PuffCommand extends PuffBean {

    public PuffCommand(String module, String filePath, PuffFileType fileType, PuffOption puffOption) {
        super(module, filePath, fileType, puffOption);
    }

    /**
     * Command values are kept with the option's extras, where the interceptors read them.
     */
    public void putCommandValue(String key, Object value) {
        getPuffOption().putExtra(key, value);
    }
}
