package com.pelnelix.ventures.tm_discover.pojo;

import java.util.List;

/**
 * The member's home services of a plate, in their order, as saved.
 */
public class SaveHomeServiceBean {
    private int member_id;
    private int plate_id;
    private List<Integer> plate_service_id;

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setPlate_id(int plate_id) {
        this.plate_id = plate_id;
    }

    public void setPlate_service_id(List<Integer> plate_service_id) {
        this.plate_service_id = plate_service_id;
    }
}
