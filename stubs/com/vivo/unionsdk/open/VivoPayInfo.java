/* Stand-in for the vivo union SDK's order to pay (billing service, not rebuilt here). */
package com.vivo.unionsdk.open;

public class VivoPayInfo {
    private final String productPrice;
    private final String cpOrderNumber;

    public VivoPayInfo(String productName, String productDesc, String productPrice, String vivoSignature,
                       String appId, String transNo, String uid, String notifyUrl, String cpOrderNumber,
                       String extInfo, String openId) {
        this.productPrice = productPrice;
        this.cpOrderNumber = cpOrderNumber;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }
}
