/*
 * Stand-in for V2TIMCustomElem of the Tencent IM SDK (com.tencent.imsdk.v2; the served SDK needs native code and
 * Tencent's servers): the custom data of a message.
 */
package com.tencent.imsdk.v2;

/**
 * This class holds only the data, while the SDK's elem also has a description and an extension.
 */
public class V2TIMCustomElem {
    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
