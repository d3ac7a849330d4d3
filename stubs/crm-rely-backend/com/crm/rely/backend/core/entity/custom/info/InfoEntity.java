// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.entity.custom.info;

import com.crm.rely.backend.core.constant.PrefixEnum;
import java.io.Serializable;
import java.util.Date;
import lombok.Data;

@Data
public class InfoEntity implements Serializable {
    private Long id;
    private IbInfoEntity ibInfo;
    private String thisAddress;
    private String thisIp;
    private Date thisTime;
    private int valid;
    private PrefixEnum prefix;
}
