/*
 * Holds the settings ECardSDK reads in every flow: the environment, the channel number, the
 * long-connection switch and three color values. Callers fill a Builder with chained setters and
 * call build(), which copies each builder field into a new ECardConfig. The config has only
 * getters, so it cannot change after it is built.
 */
package cn.com.dw.ecardsdk;

public class ECardConfig {
    private boolean isProduct;//是否为生产环境
    private String channelNo;  //渠道号
    /**
     * ECardSDK passes the three color fields to Resources.getColor, so they hold color resource
     * IDs, not ARGB values. A value of 0 means unset, and ECardSDK then skips the matching setter
     * on the card SDK.
     */
    private int titleColor;//标题字体颜色
    private int textColor;//用户功能性交互文本信息的字体颜色
    private int backIconColor;//标题栏图标的颜色
    private boolean needLongConnect;//是否需要长连接

    public boolean isProduct() {
        return isProduct;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackIconColor() {
        return backIconColor;
    }

    public boolean isNeedLongConnect() {
        return needLongConnect;
    }

    private ECardConfig(Builder builder){
        isProduct = builder.isProduct;
        channelNo = builder.channelNo;
        titleColor = builder.titleColor;
        textColor = builder.textColor;
        backIconColor = builder.backIconColor;
        needLongConnect = builder.needLongConnect;
    }

    public static class Builder{
        private boolean isProduct;
        private String channelNo;
        /**
         * Long connection is on unless the caller turns it off. Every other builder field starts
         * at the Java default: false, null or 0.
         */
        private boolean needLongConnect = true;
        private int titleColor;
        private int textColor;
        private int backIconColor;

        public Builder(){}

        public Builder isProduct(boolean isProduct){
            this.isProduct = isProduct;
            return this;
        }

        public Builder needLongConnect(boolean needLongConnect){
            this.needLongConnect = needLongConnect;
            return this;
        }

        public Builder channelNo(String channelNo){
            this.channelNo = channelNo;
            return this;
        }

        public Builder titleColor(int titleColor){
            this.titleColor = titleColor;
            return this;
        }

        public Builder textColor(int textColor){
            this.textColor = textColor;
            return this;
        }

        public Builder backIconColor(int backIconColor){
            this.backIconColor = backIconColor;
            return this;
        }

        /**
         * Each call makes a new snapshot, so changing the builder after build() does not alter
         * configs already built.
         */
        public ECardConfig build(){
            return new ECardConfig(this);
        }
    }
}
