/*
 * Holds a list of entries, each a name, tax text and uid, plus a select flag.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.util.List;

public class InvoiceEntity {
    private List<ItemInvoiceEntity> data;

    public List<ItemInvoiceEntity> getData() {
        return data;
    }

    public static class ItemInvoiceEntity {
        private String name;
        private String tax;
        private String uid;
        /**
         * select is the only field with a setter, so it can change after filling; it starts false
         * unless the data sets it.
         */
        private boolean select;

        public String getName() {
            return name;
        }

        public String getTax() {
            return tax;
        }

        public String getUid() {
            return uid;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
