/*
 * Holds the reply to switching the active store. Beside code and msg it has a flat set of strings:
 * access and refresh tokens, node and top node ids and names, staff id and name, a client id and a
 * user id. There is no nested DataBean, so every value is read straight off this object.
 */
package com.calsalix.merchant.guide.bean;

/**
 * 切换门店（重新授权）
 */

public class SwiShopsBean {

    /**
     * Fields that are never set stay null, so a reply without tokens leaves access_token and the
     * rest null; check code before using them.
     */
    private int code;
    private Object msg;
    /**
     * The same snake_case token keys as LoginBean, at the top level.
     */
    private String access_token;
    private String node_id;
    private String node_name;
    /**
     * The accessor names keep the underscores (getRefresh_token and so on) so that each matches
     * its field one to one, and renaming a field means renaming its getter and setter as well.
     */
    private String refresh_token;
    private String s_client_id;
    private String staff_id;
    private String staff_name;
    /**
     * top_node_id and node_id are separate fields, and nothing here links a node to its top node,
     * so read both when both are needed.
     */
    private String top_node_id;
    private String top_node_name;
    private String user_id;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getNode_id() {
        return node_id;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public String getNode_name() {
        return node_name;
    }

    public void setNode_name(String node_name) {
        this.node_name = node_name;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getS_client_id() {
        return s_client_id;
    }

    public void setS_client_id(String s_client_id) {
        this.s_client_id = s_client_id;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getTop_node_id() {
        return top_node_id;
    }

    public void setTop_node_id(String top_node_id) {
        this.top_node_id = top_node_id;
    }

    public String getTop_node_name() {
        return top_node_name;
    }

    public void setTop_node_name(String top_node_name) {
        this.top_node_name = top_node_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
