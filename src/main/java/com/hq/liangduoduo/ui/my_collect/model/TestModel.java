/*
 * Adds a read-only name to Selected; nothing shown here sets it.
 */
package com.hq.liangduoduo.ui.my_collect.model;

import top.i97.editadapterlib.entity.Selected;

public class TestModel extends Selected {
    private String name;

    public String getName() {
        return name;
    }
}
