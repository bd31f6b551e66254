package cn.gallato.cloud.culture.cloud.widget.address_choose.bean;

import java.util.List;

public class AddressData {
    private List<Province> child;

    public List<Province> getChild() {
        return child;
    }
}
