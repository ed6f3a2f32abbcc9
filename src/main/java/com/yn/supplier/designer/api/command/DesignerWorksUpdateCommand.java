/*
 * Works fields to change, including a WorksInfo and image list, for the entry with this id and
 * designerId.
 */
package com.yn.supplier.designer.api.command;

import com.yn.supplier.designer.api.value.WorksInfo;

import java.util.List;

import lombok.Data;

@Data
public class DesignerWorksUpdateCommand {
    private String id;
    private String name;
    private String designerId;
    private String worksName;
    private String category;
    private WorksInfo worksInfo;
    private String description;
    private List<String> imgs;
}
