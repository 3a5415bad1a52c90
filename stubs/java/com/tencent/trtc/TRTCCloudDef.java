/*
 * Stand-in for the TRTC SDK's TRTCCloudDef (com.tencent.trtc): the room parameters and the quality report that
 * the viewer SDK reads.
 */
package com.tencent.trtc;

public class TRTCCloudDef {
    /**
     * This class has only four of the SDK's room fields; the SDK's class also has roomId, role and
     * more.
     */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String strRoomId;
        public String userSig;
    }

    public static class TRTCQuality {
        public String userId;
        public int quality;

        public TRTCQuality(String userId, int quality) {
            this.userId = userId;
            this.quality = quality;
        }
    }
}
