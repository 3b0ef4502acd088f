package com.renvozo.puff.meitu;

import com.renvozo.puff.PuffBean;
import com.renvozo.puff.PuffFileType;
import com.renvozo.puff.PuffOption;

/**
 * The bean MPuff makes: its option carries the access token and the User-Agent.
 */
public class MPuffBean extends PuffBean {

    public MPuffBean(String module, String filePath, PuffFileType fileType, PuffOption puffOption) {
        super(module, filePath, fileType, puffOption);
    }

    public MPuffBean(String module, String filePath, PuffOption puffOption) {
        super(module, filePath, puffOption);
    }
}
