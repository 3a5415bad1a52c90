/*
 * Describes one filter group: a typeName and a list of Children options, each holding a value and
 * a selected flag.
 */
package com.calsalix.merchant.guide.bean;

import java.util.List;

/**
 * 筛选条件（一组选项，界面用，不解析 JSON）
 */

public class FiltrateBean {

    private List<Children> children;
    private String typeName;

    public List<Children> getChildren() {
        return children;
    }

    public void setChildren(List<Children> children) {
        this.children = children;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public static class Children {

        /**
         * selected is a plain boolean with no group logic, so several options in one group can be
         * selected at once unless callers clear the others.
         */
        private boolean selected;
        private String value;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
