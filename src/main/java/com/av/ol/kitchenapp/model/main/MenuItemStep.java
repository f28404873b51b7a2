package com.av.ol.kitchenapp.model.main;

/**
 * A step as stored with the menu: also names the menu and the root item it belongs to.
 */
public class MenuItemStep extends Step {

    private int rootId;
    private int menuId;

    public int getRootId() {
        return rootId;
    }

    public void setRootId(int rootId) {
        this.rootId = rootId;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }
}
