/*
 * ItemTouchHelper subclass that only passes its Callback to the superclass, adding no behavior.
 */
package cn.gallato.cloud.culture.cloud.interfaces;

import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 拖动排序
 * 继承自ItemTouchHelper
 */

public class DefaultItemTouchHelper extends ItemTouchHelper {
    public DefaultItemTouchHelper(Callback callback) {
        super(callback);
    }
}
