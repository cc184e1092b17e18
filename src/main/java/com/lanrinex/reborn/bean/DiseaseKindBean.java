/*
 * Disease category reply: a count plus DiseaseKind entries, each holding child items. A
 * DiseaseKind's identity is its id, so its selection state and name do not affect equality or
 * hashing.
 */
package com.lanrinex.reborn.bean;

import java.io.Serializable;
import java.util.List;

public class DiseaseKindBean extends BaseEntity {
    public int count;
    public List<DiseaseKind> data;

    public static class DiseaseKind implements Serializable {
        /**
         * 疾病列表
         */
        public boolean isSelected;
        public Long id;
        public String name;
        public List<ChildListBean> childList;
        /**
         * A fixed serialVersionUID keeps serialized instances readable as long as the fields
         * remain compatible.
         */
        private static final long serialVersionUID = -6321347741294839174L;

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof DiseaseKind) {
                // Compares ids only, ignoring name, selection and children.
                return id.equals(((DiseaseKind) obj).id);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash comes from id alone, matching equals, and a null id gives 0.
            return id == null ? 0 : id.hashCode();
        }

        @Override
        public String toString() {
            // The debug text includes childList through each child's own toString.
            return "DiseaseKind{" +
                    "isSelected=" + isSelected +
                    ", id=" + id +
                    ", name='" + name + '\'' +
                    ", childList=" + childList +
                    '}';
        }

        /**
         * Child item with its own id, name, selected flag and int type. It keeps Object equality,
         * unlike its parent class.
         */
        public static class ChildListBean implements Serializable {
            public Long id;
            public String name;
            public boolean isSelected;
            public int type;

            @Override
            public String toString() {
                // type is left out of this text.
                return "ChildListBean{" +
                        "id=" + id +
                        ", name='" + name + '\'' +
                        ", isSelected=" + isSelected +
                        '}';
            }
        }
    }
}
