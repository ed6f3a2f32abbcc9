/*
 * Records a new designer account: command fields plus the createTime and ENABLE status set by the
 * Designer constructor, copied into the aggregate when handled.
 */
package com.yn.supplier.designer.api.event;

import com.yn.supplier.designer.api.value.DesignerStatue;

import java.util.Date;

import lombok.Data;

@Data
public class DesignerCreatedEvent {
    private String id;
    private String name;
    private String mobile;
    private String password;
    private DesignerStatue designerStatue;
    private Date createTime;
}
