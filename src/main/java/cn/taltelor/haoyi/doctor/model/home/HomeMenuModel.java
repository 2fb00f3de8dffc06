package cn.taltelor.haoyi.doctor.model.home;

import cn.taltelor.haoyi.doctor.model.menu.MenuModel;

import java.util.List;

/**
 * One page of the home menu: a named group of menu entries.
 */
public class HomeMenuModel {
    private String name;
    private List<MenuModel> menuList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MenuModel> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuModel> menuList) {
        this.menuList = menuList;
    }
}
