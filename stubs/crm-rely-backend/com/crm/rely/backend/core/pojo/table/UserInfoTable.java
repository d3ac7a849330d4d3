// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.pojo.table;

import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.Table;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Entity
@Table(name = "user_info")
@EqualsAndHashCode(callSuper = true)
@Data
public class UserInfoTable extends BaseTable {
    private String username;
    private String password;
    private String email;
    private String name;
    private Long roleId;
    private Integer valid;
    private String lastAddress;
    private String lastIp;
    private Date lastTime;
    private Long groupId;
    private Long cId;
    private Long customId;
    private Long pid;
    private String stamp;
    private String pStamp;
    private Long salesId;
    private String ibNo;
    private String lang;
}
