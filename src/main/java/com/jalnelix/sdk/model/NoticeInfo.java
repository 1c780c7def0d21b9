/*
 * Holds one notice as eleven snake_case strings whose accessors keep the underscores, as in
 * getNotice_id, so bean-style mapping sees properties like notice_id. NoticeDetailData holds the
 * same eleven values under camelCase names, and this class offers no conversion to or from it, so
 * any copy between them goes field by field.
 */
package com.jalnelix.sdk.model;

public class NoticeInfo {
    private String notice_id;
    private String title;
    /**
     * add_time is text, so ordering notices by it compares strings unless it is parsed first.
     */
    private String add_time;
    /**
     * is_top and is_urgent, like is_system below, are Strings, so tests on them compare text, and
     * an unset one reads as null, not false.
     */
    private String is_top;
    private String is_urgent;
    private String dep_name;
    private String content_remark;
    /**
     * content_remark and content are set separately, so nothing keeps the remark in step with the
     * content.
     */
    private String content;
    private String publisher;
    private String is_system;
    private String location;

    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getIs_urgent() {
        return is_urgent;
    }

    public void setIs_urgent(String is_urgent) {
        this.is_urgent = is_urgent;
    }

    public String getDep_name() {
        return dep_name;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public String getContent_remark() {
        return content_remark;
    }

    public void setContent_remark(String content_remark) {
        this.content_remark = content_remark;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getIs_system() {
        return is_system;
    }

    public void setIs_system(String is_system) {
        this.is_system = is_system;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
