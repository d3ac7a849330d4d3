// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.core.pojo.table;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import lombok.Data;

@MappedSuperclass
@Data
public class BaseTable implements Serializable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private Long addUser;
    private Date addTime;
    private String addIp;
    private Long modifyUser;
    private Date modifyTime;
    private String modifyIp;
}
