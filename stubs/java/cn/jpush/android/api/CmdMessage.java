/*
 * Stand-in for CmdMessage of the JPush SDK (not served): the result of an SDK command.
 */
package cn.jpush.android.api;

public class CmdMessage {
    public int errorCode;
}
