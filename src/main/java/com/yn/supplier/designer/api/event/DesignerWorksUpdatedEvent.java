/*
 * Holds a works entry's state after a change: its fields, including WorksInfo and images, with
 * createTime and the WorksStatue racking or shelving state.
 */
package com.yn.supplier.designer.api.event;

import com.yn.supplier.designer.api.value.WorksInfo;
import com.yn.supplier.designer.api.value.WorksStatue;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class DesignerWorksUpdatedEvent {
    private String id;
    private String name;
    private String designerId;
    private String worksName;
    private String category;
    private WorksInfo worksInfo;
    private String description;
    private List<String> imgs;
    private Date createTime;
    private WorksStatue worksStatue;
}
