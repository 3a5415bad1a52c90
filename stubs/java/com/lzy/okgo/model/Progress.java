/*
 * Replaces Progress of com.lzy.net:okgo (not served): how far a download is, fraction 0..1.
 */
package com.lzy.okgo.model;

public class Progress {
    public float fraction;
}
