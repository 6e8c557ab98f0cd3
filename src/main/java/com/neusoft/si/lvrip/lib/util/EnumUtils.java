/*
 * Groups dictionary enums for order operations, insurance types, order status and type, payment
 * status and channel, and operating system. Each enum pairs an int code with a display name
 * through DicEnumInterface. getList turns any such enum's values into code/name maps. Each enum's
 * static parse delegates to the shared linear search and casts the result back to its own type,
 * returning null for an unknown code.
 */
package com.neusoft.si.lvrip.lib.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnumUtils {

    /**
     * Produces one map per constant in array order, with keys "code" (a boxed Integer) and "name";
     * an empty array yields an empty list. E.g. OrderType.values() gives three maps, the first
     * {code=0, name=单笔订单}.
     */
    public static List<Map<String,Object>> getList(DicEnumInterface[] DicEnum){
        List<Map<String,Object>> list=new ArrayList<>();
        for(DicEnumInterface obj :DicEnum) {
            Map<String,Object> map=new HashMap<>();
            map.put("code",obj.getCode());
            map.put("name",obj.getName());
            list.add(map);
        }
        return list;
    }


    /**
     * Scans in array order and returns the first constant whose code matches, or null if none
     * does; with duplicate codes the earlier constant wins. Being protected, it is reached from
     * other packages only through subclasses, so the per-enum parse methods are the usual entry
     * point.
     */
    protected static DicEnumInterface parse(DicEnumInterface[] aList , int aCode ) {
        DicEnumInterface result = null;
        for (DicEnumInterface status : aList ){
            if ( status.getCode() == aCode ){
                result = status ;
                break;
            }
        }
        return result ;
    }

    /**
     * Codes are not contiguous: 4, 6 and 7 are absent and deleteOrder uses -1, so parse(4) returns
     * null.
     */
    public enum OperateType implements DicEnumInterface {

        createOrder(1,"创建订单"),
        processOrder(2,"折扣计算"),
        editDiscount(3,"改价"),
        paymentConfirm(5,"确认收款"),
        complete(8,"确认交易"),
        invalid(100,"放弃订单"),
        refund(101,"退款"),
        deleteOrder(-1,"删除订单"),
        ;

        private final int code;
        private final String name;

        OperateType(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public int getCode(){
            return code ;
        }

        public String getName(){
            return name ;
        }

        public static OperateType parse(int aCode){
            // The cast holds because values() contains only OperateType constants, so the result
            // is one of them or null.
            return (OperateType) EnumUtils.parse(values(),aCode) ;
        }
    }

    /**
     * 险种类型
     *1 居民缴费 2 养老待遇认证 3 灵活就业缴费 4全民参保登记
     */
    public enum InsuranceType implements DicEnumInterface{
        /**
         * Any code outside 1 to 4, such as 0, parses to null.
         */
        residentPay(1,"居民缴费"),
        endowmentAuth(2,"养老待遇认证"),
        flexibleEmploymentPay(3,"灵活就业缴费"),
        allPeopleInsuranceRegister(4,"全民参保登记")
        ;
        private final int code;
        private final String name;


        InsuranceType(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public int getCode(){
            return code ;
        }

        public String getName(){
            return name ;
        }

        public static InsuranceType parse(int aCode){
            return (InsuranceType) EnumUtils.parse(values(),aCode) ;
        }

    }

    /**
     *订单状态 1-待付款 2-已付款 3-已完成 100-已取消 101-待退款 102-已退款
     */
    public enum OrderStatus implements DicEnumInterface{
        /**
         * Codes jump from 3 to 100, so parse(4) returns null rather than a neighbouring status.
         */
        waitPay(1,"待付款"),
        paid(2,"已付款"),
        complete(3,"已完成"),
        invalid(100,"已取消"),
        waitRefund(101,"待退款"),
        refund(102,"已退款")
        ;
        private final int code;
        private final String name;


        OrderStatus(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public int getCode(){
            return code ;
        }

        public String getName(){
            return name ;
        }

        public static OrderStatus parse(int aCode){
            return (OrderStatus) EnumUtils.parse(values(),aCode) ;
        }

    }

    /**
     *订单类别：0-单笔订单 1-多笔订单 2-子订单
     */
    public enum OrderType implements DicEnumInterface{
        /**
         * Codes here start at 0, unlike OperateType and OrderStatus.
         */
        singleOrder(0,"单笔订单"),
        multiOrder(1,"多笔订单"),
        subOrder(2,"多笔订单--子订单"),
        ;
        private final int code;
        private final String name;


        OrderType(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public int getCode(){
            return code ;
        }

        public String getName(){
            return name ;
        }

        public static OrderType parse(int aCode){
            return (OrderType) EnumUtils.parse(values(),aCode) ;
        }

    }




    /**
     *支付状态 0-未支付 1-支付成功 2-支付失败 3-已退款
     */
    public enum PaymentStatus implements  DicEnumInterface{
        /**
         * unpaid uses 0, so code 0 maps to a constant rather than to null.
         */
        unpaid(0,"未支付"),
        success(1,"支付成功"),
        fail(2,"支付失败"),
        refund(3,"已退款"),
        ;
        private final int code;
        private final String name;

        PaymentStatus(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public int getCode(){
            return code ;
        }

        public String getName(){
            return name ;
        }

        public static PaymentStatus parse(int aCode){
            return (PaymentStatus) EnumUtils.parse(values(),aCode) ;
        }
    }

    public enum PaymentType implements DicEnumInterface{
        /**
         * Codes 1 to 6 identify payment channels; the first three share one provider and differ
         * only by method.
         */
        AllinpayAuth(1,"通联支付-认证支付"),
        AllinpayQuick(2,"通联支付-快捷支付"),
        AllinpayFourElement(3,"通联支付-四要素支付"),
        WechatPayment(4,"微信支付"),
        UnionPay(5,"银联"),
        Alipay(6,"支付宝"),


        ;
        private final int code;
        private final String name;

        PaymentType(int code,String name){
            this.code=code;
            this.name=name;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getName() {
            return name;
        }
        public static PaymentType parse(int aCode){
            return (PaymentType) EnumUtils.parse(values(),aCode) ;
        }
    }

    /**
     * 操作系统 1 android 2 iOS
     */
    public enum Os implements DicEnumInterface{
        Android(1,"Android"),
        IOS(2,"iOS")
        ;
        private final int code;
        private final String name;

        Os(int code, String name) {
            this.code = code;
            this.name = name;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getName() {
            return name;
        }
        public static Os parse(int aCode){
            return (Os) EnumUtils.parse(values(),aCode) ;
        }

        /**
         * These three methods are static, so they describe the Os dictionary as a whole rather
         * than one constant: type key "os", a display label, and a flag that is always true.
         */
        public static String getType(){
            return "os";
        }

        public static String getTypeName(){
            return "操作系统类型";
        }

        public static boolean isDic(){
            return true;
        }
    }



}
