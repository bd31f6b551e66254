package cn.gallato.cloud.culture.cloud.widget.address_choose.bean;

import java.util.List;

public class Province {
    private String code;
    private String name;
    private List<City> child;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<City> getChild() {
        return child;
    }

    public static class City {
        private String code;
        private String name;
        private List<District> child;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<District> getChild() {
            return child;
        }

        public static class District {
            private String code;
            private String name;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }
        }
    }
}
