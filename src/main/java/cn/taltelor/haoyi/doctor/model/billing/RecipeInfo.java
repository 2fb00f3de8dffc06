/*
 * Describes one drug line: name, integer price, spec, maker, unit and quantity, with the last four
 * stored as strings.
 */
package cn.taltelor.haoyi.doctor.model.billing;

/** One drug of a prescription; price is in thousandths of a yuan. */
public class RecipeInfo {

    private String goodsName;
    /**
     * Divide by 1000 to get yuan: 12500 gives 12.5. As an int, it holds whole thousandths only and
     * tops out near 2.1 million yuan.
     */
    private int price;
    private String physicSpec;
    private String factoryName;
    private String physicUnit;
    /**
     * Quantity is text, so multiplying price by quantity needs parsing first. For example, "2"
     * becomes 2, giving 25000 thousandths for the price above.
     */
    private String physicQuantity;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPhysicSpec() {
        return physicSpec;
    }

    public void setPhysicSpec(String physicSpec) {
        this.physicSpec = physicSpec;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getPhysicUnit() {
        return physicUnit;
    }

    public void setPhysicUnit(String physicUnit) {
        this.physicUnit = physicUnit;
    }

    public String getPhysicQuantity() {
        return physicQuantity;
    }

    public void setPhysicQuantity(String physicQuantity) {
        this.physicQuantity = physicQuantity;
    }
}
