/*
 * Holds a product licence result: code and msg, plus a DataBean with a sales contact and a
 * SceneListBean whose records give each scene's name and end time. Reading one scene takes four
 * steps (data, sceneList, records and the element), and each of them may be null.
 */
package com.calsalix.merchant.guide.bean;

import java.util.List;

/**
 * 产品许可
 */

public class ProductBean {

    private int code;
    private Object msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String saleName;
        private String salePhone;
        /**
         * sceneList is a wrapper object rather than a list, so the scenes sit one level deeper,
         * under getSceneList().getRecords().
         */
        private SceneListBean sceneList;

        public String getSaleName() {
            return saleName;
        }

        public void setSaleName(String saleName) {
            this.saleName = saleName;
        }

        public String getSalePhone() {
            return salePhone;
        }

        public void setSalePhone(String salePhone) {
            this.salePhone = salePhone;
        }

        public SceneListBean getSceneList() {
            return sceneList;
        }

        public void setSceneList(SceneListBean sceneList) {
            this.sceneList = sceneList;
        }

        public static class SceneListBean {

            /**
             * records holds rows in the order given; an empty list means no scenes, while null
             * means the list was never set.
             */
            private List<RecordsBean> records;

            public List<RecordsBean> getRecords() {
                return records;
            }

            public void setRecords(List<RecordsBean> records) {
                this.records = records;
            }

            public static class RecordsBean {

                /**
                 * endTime uses yyyy-MM-dd HH:mm:ss and may be null.
                 */
                private String endTime;
                /**
                 * sceneName and endTime are independent strings, so a row with a name and a null
                 * endTime is kept as is, and nothing here parses the time.
                 */
                private String sceneName;

                public String getEndTime() {
                    return endTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                public String getSceneName() {
                    return sceneName;
                }

                public void setSceneName(String sceneName) {
                    this.sceneName = sceneName;
                }
            }
        }
    }
}
