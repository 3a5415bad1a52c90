/*
 * Holds a login result: code, a String msg, and the session values that come back with it, such as
 * tokens, staff and node identity, and a first-login flag. Fields and accessors keep their
 * snake_case names, so the getters are getAccess_token, isFirst_login and so on. Every field is a
 * plain mutable string or primitive with no checks.
 */
package com.calsalix.merchant.guide.bean;

/**
 * 登录
 */

public class LoginBean {

    /**
     * code is a primitive int, so it reads 0 when absent.
     */
    private int code;
    /**
     * msg is a String here, because it is shown directly in a TextView.
     */
    private String msg;
    /**
     * The token fields sit at the top level next to code and msg, keyed in snake_case.
     */
    private String access_token;
    /**
     * first_login is a primitive boolean, so it reads false when absent, and only an explicit true
     * marks a first login.
     */
    private boolean first_login;
    private String node_id;
    private String node_name;
    /**
     * refresh_token and access_token are two independent strings, and nothing here checks either
     * one or keeps them in step.
     */
    private String refresh_token;
    private String s_client_id;
    private String staff_id;
    private String staff_name;
    /**
     * top_node_id and top_node_name form a pair separate from node_id and node_name, and nothing
     * here relates a node to its top node.
     */
    private String top_node_id;
    private String top_node_name;
    private String user_id;
    private String username;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public boolean isFirst_login() {
        return first_login;
    }

    public void setFirst_login(boolean first_login) {
        this.first_login = first_login;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
