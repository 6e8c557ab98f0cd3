/*
 * Builds fixed lookup tables that map six-digit codes to Chinese region names, as plain in-memory
 * data with no I/O. getXian returns a new district/county map on each call. getCity rebuilds the
 * shared cityMap field on each call and returns that same field object. getCityList gives the city
 * names in a fixed order, which a HashMap cannot promise.
 */
package com.neusoft.simobile.simplestyle.head.card;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TwoCodeUtils {
    /**
     * Stays null until getCity runs. After that it holds the map most recently returned by
     * getCity, so changes a caller makes to that map stay in this field until the next getCity
     * call.
     */
    private HashMap<String, String> cityMap;
    public TwoCodeUtils() {
    }

    /**
     * Returns a raw Map, so callers get its keys and values back as Object. Each call allocates
     * and fills a fresh map, so callers can change their copy without affecting later calls.
     */
    public Map getXian(){
        Map xianMap=new HashMap();

        // In this data, each key starts with the same four digits as a getCity key. For example,
        // 150102 shares 1501 with 150100 (呼和浩特), which lets a district be grouped under its city
        // by prefix.
        xianMap.put("150102","新城区");
        xianMap.put("150103","回民区");
        xianMap.put("150104","玉泉区");
        xianMap.put("150105","赛罕区");
        xianMap.put("150121","土默特左旗");
        xianMap.put("150122","托克托县");
        xianMap.put("150123","和林格尔县");
        xianMap.put("150124","清水河县");
        xianMap.put("150125","武川县");
        xianMap.put("150188","经济技术开发区");
        xianMap.put("150199","呼和浩特市市本级");
        xianMap.put("150202","东河区");
        xianMap.put("150203","昆都仑区");
        xianMap.put("150204","青山区");
        xianMap.put("150205","石拐区");
        xianMap.put("150206","白云鄂博矿区");
        xianMap.put("150207","九原区");
        xianMap.put("150221","土默特右旗");
        xianMap.put("150222","固阳县");
        xianMap.put("150223","达尔罕茂明安联合旗");
        xianMap.put("150240","稀土高新技术产业开发区");
        xianMap.put("150299","包头市市本级");
        xianMap.put("150302","海勃湾区");
        xianMap.put("150303","海南区");
        xianMap.put("150304","乌达区");
        xianMap.put("150305","神华区");
        xianMap.put("150399","乌海市市本级");
        xianMap.put("150402","红山区");
        xianMap.put("150403","元宝山区");
        xianMap.put("150404","松山区");
        xianMap.put("150421","阿鲁科尔沁旗");
        xianMap.put("150422","巴林左旗");
        xianMap.put("150423","巴林右旗");
        xianMap.put("150424","林西县");
        xianMap.put("150425","克什克腾旗");
        xianMap.put("150426","翁牛特旗");
        xianMap.put("150428","喀喇沁旗");
        xianMap.put("150429","宁城县");
        xianMap.put("150430","敖汉旗");
        xianMap.put("150499","赤峰市市本级");
        xianMap.put("150502","科尔沁区");
        xianMap.put("150521","科尔沁左翼中旗");
        xianMap.put("150522","科尔沁左翼后旗");
        xianMap.put("150523","开鲁县");
        xianMap.put("150524","库伦旗");
        xianMap.put("150525","奈曼旗");
        xianMap.put("150526","扎鲁特旗");
        xianMap.put("150527","开发区");
        xianMap.put("150581","霍林郭勒市");
        xianMap.put("150599","通辽市市本级");
        xianMap.put("150602","东胜区");
        xianMap.put("150621","达拉特旗");
        xianMap.put("150622","准格尔旗");
        xianMap.put("150623","鄂托克前旗");
        xianMap.put("150624","鄂托克旗");
        xianMap.put("150625","杭锦旗");
        xianMap.put("150626","乌审旗");
        xianMap.put("150627","伊金霍洛旗");
        xianMap.put("150640","康巴什新区");
        xianMap.put("150699","鄂尔多斯市市本级");
        xianMap.put("150702","海拉尔区");
        xianMap.put("150721","阿荣旗");
        xianMap.put("150722","莫力达瓦达斡尔族自治旗");
        xianMap.put("150723","鄂伦春自治旗");
        xianMap.put("150724","鄂温克族自治旗");
        xianMap.put("150725","陈巴尔虎旗");
        xianMap.put("150726","新巴尔虎左旗");
        xianMap.put("150727","新巴尔虎右旗");
        // This code is also a key in getCity, where it maps to a different name (满洲里市). Looking it
        // up in both maps gives two entries.
        xianMap.put("150781","满洲里市本级");
        xianMap.put("150782","牙克石市");
        xianMap.put("150783","扎兰屯市");
        xianMap.put("150784","额尔古纳市");
        xianMap.put("150785","根河市");
        xianMap.put("150799","呼伦贝尔市市本级");
        xianMap.put("150802","临河区");
        xianMap.put("150821","五原县");
        xianMap.put("150822","磴口县");
        xianMap.put("150823","乌拉特前旗");
        xianMap.put("150824","乌拉特中旗");
        xianMap.put("150825","乌拉特后旗");
        xianMap.put("150826","杭锦后旗");
        xianMap.put("150899","巴彦淖尔市市本级");
        xianMap.put("150902","集宁区");
        xianMap.put("150921","卓资县");
        xianMap.put("150922","化德县");
        xianMap.put("150923","商都县");
        xianMap.put("150924","兴和县");
        xianMap.put("150925","凉城县");
        xianMap.put("150926","察哈尔右翼前旗");
        xianMap.put("150927","察哈尔右翼中旗");
        xianMap.put("150928","察哈尔右翼后旗");
        xianMap.put("150929","四子王旗");
        xianMap.put("150940","察哈尔工业园区");
        xianMap.put("150981","丰镇市");
        xianMap.put("150999","乌兰察布市市本级");
        xianMap.put("152201","乌兰浩特市");
        xianMap.put("152202","阿尔山市");
        xianMap.put("152221","科尔沁右翼前旗");
        xianMap.put("152222","科尔沁右翼中旗");
        xianMap.put("152223","扎赉特旗");
        xianMap.put("152224","突泉县");
        xianMap.put("152299","兴安盟盟本级");
        // Like 150781, this code is also a getCity key, with a different name there.
        xianMap.put("152501","二连浩特市本级");
        xianMap.put("152502","锡林浩特市");
        xianMap.put("152522","阿巴嘎旗");
        xianMap.put("152523","苏尼特左旗");
        xianMap.put("152524","苏尼特右旗");
        xianMap.put("152525","东乌珠穆沁旗");
        xianMap.put("152526","西乌珠穆沁旗");
        xianMap.put("152527","太仆寺旗");
        xianMap.put("152528","镶黄旗");
        xianMap.put("152529","正镶白旗");
        xianMap.put("152530","正蓝旗");
        xianMap.put("152531","多伦县");
        xianMap.put("152540","乌拉盖开发区");
        xianMap.put("152599","锡林郭勒盟盟本级");
        xianMap.put("152921","阿拉善左旗");
        xianMap.put("152922","阿拉善右旗");
        xianMap.put("152923","额济纳旗");
        xianMap.put("152940","阿拉善经济开发区");
        xianMap.put("152941","腾格里经济技术开发区");
        xianMap.put("152999","阿拉善盟盟本级");
        // This is the only key outside the 15xx-prefix groups. It matches the last getCity entry.
        xianMap.put("159900","自治区本级");

        return xianMap;

    }

    /**
     * Reassigns the field on every call instead of reusing it. Any edits made to the previously
     * returned map are therefore discarded, and any earlier reference a caller holds keeps
     * pointing at the old map.
     */
    public Map getCity(){
        cityMap=new HashMap<>();
        cityMap.put("150100","呼和浩特");
        cityMap.put("150200","包头");
        cityMap.put("150300","乌海市");
        cityMap.put("150400","赤峰市");
        cityMap.put("150500","通辽市");
        cityMap.put("150600","鄂尔多斯");
        cityMap.put("150700","呼伦贝尔市");
        // Unlike the other keys, which end in 00, this key and 152501 are county-level codes that
        // also appear in getXian.
        cityMap.put("150781","满洲里市");
        cityMap.put("150800","巴彦淖尔市");
        cityMap.put("150900","乌兰察布市");
        cityMap.put("152200","兴安盟");
        cityMap.put("152500","锡林郭勒盟");
        cityMap.put("152501","二连浩特市");
        cityMap.put("152900","阿拉善盟");
        // This entry has no counterpart in getCityList, so the list has 14 names while this map
        // has 15 keys.
        cityMap.put("159900","自治区本级");

        return cityMap;
    }

    /**
     * Gives the values of getCity in the order they are inserted there, without the 159900 entry.
     * A HashMap does not guarantee iteration order, so this list is the ordered source. Names must
     * be kept in step with getCity by hand.
     */
    public List<String> getCityList(){
        List<String> cityList=new ArrayList<>();
        cityList.add("呼和浩特");
        cityList.add("包头");
        cityList.add("乌海市");
        cityList.add("赤峰市");
        cityList.add("通辽市");
        cityList.add("鄂尔多斯");
        cityList.add("呼伦贝尔市");
        cityList.add("满洲里市");
        cityList.add("巴彦淖尔市");
        cityList.add("乌兰察布市");
        cityList.add("兴安盟");
        cityList.add("锡林郭勒盟");
        cityList.add("二连浩特市");
        cityList.add("阿拉善盟");

        return cityList;
    }

}
