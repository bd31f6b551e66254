/*
 * Models a layered home reply: a list of sections, each with a type, a type name and a con list of
 * content items, and each item may hold a son list of sub entries. One item class carries fields
 * for several kinds of content, such as prices, an author, a url or a button, so for any one item
 * the fields its JSON lacks stay null or 0. Reaching a sub entry goes through data, then con, then
 * son, and any of these lists is null when its key is absent.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.util.List;

public class HomeDataEntity {
    private List<ItemHomeDataEntity> data;

    public List<ItemHomeDataEntity> getData() {
        return data;
    }

    public static class ItemHomeDataEntity {
        /**
         * type appears at this level and again on each content item and sub entry; the three are
         * separate fields, and nothing here ties their values together.
         */
        private String type;
        private String type_name;
        private List<ItemHomeContentEntity> con;

        public String getType() {
            return type;
        }

        public String getType_name() {
            return type_name;
        }

        public List<ItemHomeContentEntity> getCon() {
            return con;
        }

        public static class ItemHomeContentEntity {
            private int id;
            private String type;
            private String type_text;
            /**
             * live_type is an int, unlike the string type beside it, so an absent key reads as 0
             * rather than null.
             */
            private int live_type;
            private String name;
            private String title;
            private String author;
            private int click_num;
            private String img;
            private String cover;
            private String icon;
            private String url;
            private String button;
            /**
             * The three prices are kept as text, exactly as received, so comparing or adding them
             * needs parsing first.
             */
            private String goods_price;
            private String goods_marketprice;
            private String starting_price;
            private List<ItemHomeContentSonEntity> son;

            public int getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getType_text() {
                return type_text;
            }

            public int getLive_type() {
                return live_type;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getAuthor() {
                return author;
            }

            public int getClick_num() {
                return click_num;
            }

            public String getImg() {
                return img;
            }

            public String getCover() {
                return cover;
            }

            public String getIcon() {
                return icon;
            }

            public String getUrl() {
                return url;
            }

            public String getButton() {
                return button;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_marketprice() {
                return goods_marketprice;
            }

            public String getStarting_price() {
                return starting_price;
            }

            public List<ItemHomeContentSonEntity> getSon() {
                return son;
            }

            /**
             * Sub entries repeat id, type, button, name, icon and url from the item above and add
             * an int status and a tips string; status reads 0 when missing.
             */
            public static class ItemHomeContentSonEntity {
                private int id;
                private String type;
                private String button;
                private String name;
                private String icon;
                private String url;
                private int status;
                private String tips;

                public int getId() {
                    return id;
                }

                public String getType() {
                    return type;
                }

                public String getButton() {
                    return button;
                }

                public String getName() {
                    return name;
                }

                public String getIcon() {
                    return icon;
                }

                public String getUrl() {
                    return url;
                }

                public int getStatus() {
                    return status;
                }

                public String getTips() {
                    return tips;
                }
            }
        }
    }
}
