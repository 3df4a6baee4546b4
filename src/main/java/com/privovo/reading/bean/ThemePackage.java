/*
 * Plain data holder for a theme package: three illustration paths, two prices, an id, a name, a
 * paid flag and the list of themes it contains. Setters store values as given, with no checks
 * between fields. For example, nothing forces newPrice to be at most oldPrice.
 */
package com.privovo.reading.bean;

import java.util.List;

public class ThemePackage {

    private String illustrationPathBig;

    private String illustrationPathMobile;

    private String illustrationPathSmall;

    /**
     * Prices are boxed Integer and may be null. Showing a discount such as oldPrice 100 minus
     * newPrice 80 = 20 unboxes both, and throws if either is unset.
     */
    private Integer newPrice;

    private Integer oldPrice;

    private String packageId;

    private String packageName;

    //是否已经购买
    private Integer paid;

    //此套餐中的主题
    private List<Theme> themes;

    public String getIllustrationPathBig() {
        return illustrationPathBig;
    }

    public String getIllustrationPathMobile() {
        return illustrationPathMobile;
    }

    public String getIllustrationPathSmall() {
        return illustrationPathSmall;
    }

    public Integer getNewPrice() {
        return newPrice;
    }

    public Integer getOldPrice() {
        return oldPrice;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Boxed Integer, so it may be null. A check like getPaid() == 1 throws NullPointerException
     * when it was never set.
     */
    public Integer getPaid() {
        return paid;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by callers show up in this
     * package. It is null until setThemes is called.
     */
    public List<Theme> getThemes() {
        return themes;
    }

    public void setIllustrationPathBig(String illustrationPathBig) {
        this.illustrationPathBig = illustrationPathBig;
    }

    public void setIllustrationPathMobile(String illustrationPathMobile) {
        this.illustrationPathMobile = illustrationPathMobile;
    }

    public void setIllustrationPathSmall(String illustrationPathSmall) {
        this.illustrationPathSmall = illustrationPathSmall;
    }

    public void setNewPrice(Integer newPrice) {
        this.newPrice = newPrice;
    }

    public void setOldPrice(Integer oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPaid(Integer paid) {
        this.paid = paid;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list by the caller are visible
     * here.
     */
    public void setThemes(List<Theme> themes) {
        this.themes = themes;
    }

}
