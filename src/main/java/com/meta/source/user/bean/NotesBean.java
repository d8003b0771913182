package com.meta.source.user.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * The withdrawal records. Each record names its group (its date); the list shows a header made
 * with the group before each run of records of one group.
 */
public class NotesBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A record, or a header when made with header true; a header's label is its group.
     */
    public static class ListBean implements SectionEntity {

        private boolean isHeader;
        private String header;
        private String account;
        private String amount;
        private String date;
        private String group;
        private String status;

        public ListBean(boolean header, String group) {
            this.isHeader = header;
            this.header = group;
            this.group = group;
        }

        @Override
        public boolean isHeader() {
            return isHeader;
        }

        public String getHeader() {
            return header;
        }

        public String getAccount() {
            return account;
        }

        public String getAmount() {
            return amount;
        }

        public String getDate() {
            return date;
        }

        public String getGroup() {
            return group;
        }

        public String getStatus() {
            return status;
        }
    }
}
