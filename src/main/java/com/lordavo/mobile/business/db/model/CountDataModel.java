/*
 * Plain record for one counted entry keyed by a nullable Long id, with five public string fields
 * that default to empty strings, plus matching getters and setters.
 */
package com.lordavo.mobile.business.db.model;

public class CountDataModel {
    /**
     * Boxed so a record can carry a null id; it is the only private field.
     */
    private Long id;
    public String time_stamp = "";
    public String count_type = "";
    public String dep_id = "";
    public String data_info = "";
    public String user_no = "";


    /**
     * Copies all six values as given, so passing null here replaces the empty-string defaults with
     * null.
     */
    public CountDataModel(Long id, String time_stamp, String count_type,
            String dep_id, String data_info, String user_no) {
        this.id = id;
        this.time_stamp = time_stamp;
        this.count_type = count_type;
        this.dep_id = dep_id;
        this.data_info = data_info;
        this.user_no = user_no;
    }


    public CountDataModel() {
    }

    public String getCount_type() {
        return count_type;
    }

    public String getData_info() {
        return data_info;
    }

    public String getDep_id() {
        return dep_id;
    }

    public Long getId() {
        return id;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public String getUser_no() {
        return user_no;
    }

    public void setCount_type(String count_type) {
        this.count_type = count_type;
    }

    public void setData_info(String data_info) {
        this.data_info = data_info;
    }

    public void setDep_id(String dep_id) {
        this.dep_id = dep_id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }

    public void setUser_no(String user_no) {
        this.user_no = user_no;
    }
}
