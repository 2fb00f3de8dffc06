/*
 * Holds three strings, a menu type, its parameters and its callbacks, all kept as raw text.
 */
package cn.taltelor.haoyi.doctor.model.web;

/** H5 bridge parameters: menu view (share, keyboard, picker). */
public class ShowMenuView {
    private String menuType;
    /**
     * The parameters are kept as raw text, and this class does not parse them for any menu type.
     */
    private String parameters;
    private String callbacks;

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getParameters() {
        return parameters;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public String getCallbacks() {
        return callbacks;
    }

    public void setCallbacks(String callbacks) {
        this.callbacks = callbacks;
    }
}
