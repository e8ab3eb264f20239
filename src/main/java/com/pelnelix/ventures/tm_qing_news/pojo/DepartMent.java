/*
 * Maps a response's data array into departDataList, one DepartData per array element holding its
 * numeric id and name, next to whatever BaseResult declares. A missing data key leaves the list
 * null rather than empty.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DepartMent extends BaseResult {


    /**
     * code : 1
     * data : [{"id":1,"name":"测试部门1"},{"id":2,"name":"测试部门2"},{"id":3,"name":"测试部门3"}]
     * message :
     */

    @SerializedName("data")
    public List<DepartData> departDataList;

    public static class DepartData {
        /**
         * id : 1
         * name : 测试部门1
         */

        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
    }
}
