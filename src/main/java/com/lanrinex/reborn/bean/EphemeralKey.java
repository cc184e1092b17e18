/*
 * Maps a reply holding a status flag, a key object and a list of method entries into nested static
 * classes that follow the JSON nesting. The snake_case field names match the JSON keys directly,
 * since no SerializedName is used.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

public class EphemeralKey extends BaseEntity {

    public boolean status;
    public KeyBean key;
    public List<MethodsBean> methods;

    public static class KeyBean {
        public String id;
        public String object;
        /**
         * created and expires are read as int values.
         */
        public int created;
        public int expires;
        public boolean livemode;
        public String secret;
        /**
         * Each associated object is a type and id pair.
         */
        public List<AssociatedObjectsBean> associated_objects;

        public static class AssociatedObjectsBean {
            public String type;
            public String id;
        }
    }

    public static class MethodsBean {
        public String id;
        public String object;
        public int created;
        public String type;
        public boolean livemode;
        public String customer;
        public BillingDetailsBean billing_details;
        public MetadataBean metadata;
        public CardBean card;

        /**
         * An empty class, so Gson ignores any metadata keys in the JSON.
         */
        public static class MetadataBean {
        }

        /**
         * CardBean itself declares no fields, so Gson keeps no card values; the nested classes
         * below describe network and check data.
         */
        public static class CardBean {

            public static class ThreeDSecureUsageBean {
            }

            /**
             * A preferred network plus the list of available ones.
             */
            public static class NetworksBean {
                public String preferred;
                public List<String> available;
            }

            /**
             * Each check result is kept as a raw string.
             */
            public static class ChecksBean {
                public String cvc_check;
                public String address_line1_check;
                public String address_postal_code_check;
            }
        }

        /**
         * Name, phone, email and a postal address for the method's billing details.
         */
        public static class BillingDetailsBean {
            public String name;
            public String phone;
            public AddressBean address;
            public String email;

            /**
             * Inside BillingDetailsBean this name shadows the top-level AddressBean, so the
             * address field above uses this nested type.
             */
            public static class AddressBean {
                public String country;
                public String postal_code;
                public String line2;
                public String city;
                public String state;
                public String line1;
            }
        }
    }
}
