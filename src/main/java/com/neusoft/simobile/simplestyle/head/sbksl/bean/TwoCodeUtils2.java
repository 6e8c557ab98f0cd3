/*
 * Provides fixed lookup tables that map six-digit code strings to Chinese place names at two
 * levels. There is a county-level map, a city-level map, and two parallel lists holding the city
 * names and their codes in the same order. Nothing is read from outside. Each method builds its
 * collection from literals on every call, so callers get a new collection each time. Because the
 * lists and the city map agree position by position, a caller can turn a list index chosen by name
 * into its code, and that code back into the name.
 */
package com.neusoft.simobile.simplestyle.head.sbksl.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No method reads any instance state, so the methods may be called in any order and on any
 * instance with the same results.
 */
public class TwoCodeUtils2 {

    /**
     * Only getCity writes this field, replacing it with a new map on each call and returning that
     * same object. No shown method reads it, so until the next getCity call any change a caller
     * makes to the returned map is also visible through this field.
     */
    private HashMap<String, String> cityMap;

    /**
     * Returns a new raw HashMap from county-level codes to names. Each key shares its first four
     * digits with a key in getCity, so "150102" sits under "150100" and "152201" under "152200".
     * Every key is distinct, so no put overwrites an earlier one.
     */
    public Map getXian() {

        Map xianMap = new HashMap();

        xianMap.put("150102", "新城区");
        xianMap.put("150103", "回民区");
        xianMap.put("150104", "玉泉区");
        xianMap.put("150105", "赛罕区");
        xianMap.put("150121", "土默特左旗");
        xianMap.put("150122", "托克托县");
        xianMap.put("150123", "和林格尔县");
        xianMap.put("150124", "清水河县");
        xianMap.put("150125", "武川县");
        xianMap.put("150188", "经济技术开发区");
        xianMap.put("150199", "呼和浩特市市本级");

        xianMap.put("150202", "东河区");
        xianMap.put("150203", "昆都仑区");
        xianMap.put("150204", "青山区");
        xianMap.put("150205", "石拐区");
        xianMap.put("150206", "白云鄂博矿区");
        xianMap.put("150207", "九原区");
        xianMap.put("150221", "土默特右旗");
        xianMap.put("150222", "固阳县");
        xianMap.put("150223", "达尔罕茂明安联合旗");
        xianMap.put("150240", "稀土高新技术产业开发区");
        xianMap.put("150299", "包头市市本级");

        xianMap.put("150302", "海勃湾区");
        xianMap.put("150303", "海南区");
        xianMap.put("150304", "乌达区");
        xianMap.put("150305", "神华区");
        xianMap.put("150399", "乌海市市本级");

        xianMap.put("150402", "红山区");
        xianMap.put("150403", "元宝山区");
        xianMap.put("150404", "松山区");
        xianMap.put("150421", "阿鲁科尔沁旗");
        xianMap.put("150422", "巴林左旗");
        xianMap.put("150423", "巴林右旗");
        xianMap.put("150424", "林西县");
        xianMap.put("150425", "克什克腾旗");
        xianMap.put("150426", "翁牛特旗");
        xianMap.put("150428", "喀喇沁旗");
        xianMap.put("150429", "宁城县");
        xianMap.put("150430", "敖汉旗");
        xianMap.put("150499", "赤峰市市本级");

        xianMap.put("150502", "科尔沁区");
        xianMap.put("150521", "科尔沁左翼中旗");
        xianMap.put("150522", "科尔沁左翼后旗");
        xianMap.put("150523", "开鲁县");
        xianMap.put("150524", "库伦旗");
        xianMap.put("150525", "奈曼旗");
        xianMap.put("150526", "扎鲁特旗");
        xianMap.put("150527", "开发区");
        xianMap.put("150581", "霍林郭勒市");
        xianMap.put("150599", "通辽市市本级");

        xianMap.put("150602", "东胜区");
        xianMap.put("150621", "达拉特旗");
        xianMap.put("150622", "准格尔旗");
        xianMap.put("150623", "鄂托克前旗");
        xianMap.put("150624", "鄂托克旗");
        xianMap.put("150625", "杭锦旗");
        xianMap.put("150626", "乌审旗");
        xianMap.put("150627", "伊金霍洛旗");
        xianMap.put("150640", "康巴什新区");
        xianMap.put("150699", "鄂尔多斯市市本级");

        xianMap.put("150702", "海拉尔区");
        xianMap.put("150721", "阿荣旗");
        xianMap.put("150722", "莫力达瓦达斡尔族自治旗");
        xianMap.put("150723", "鄂伦春自治旗");
        xianMap.put("150724", "鄂温克族自治旗");
        xianMap.put("150725", "陈巴尔虎旗");
        xianMap.put("150726", "新巴尔虎左旗");
        xianMap.put("150727", "新巴尔虎右旗");
        // Code "150781" is also a key in getCity, paired there with a different name, so the same
        // code yields different strings depending on which map is asked.
        xianMap.put("150781", "满洲里市本级");
        xianMap.put("150782", "牙克石市");
        xianMap.put("150783", "扎兰屯市");
        xianMap.put("150784", "额尔古纳市");
        xianMap.put("150785", "根河市");
        xianMap.put("150799", "呼伦贝尔市市本级");

        xianMap.put("150802", "临河区");
        xianMap.put("150821", "五原县");
        xianMap.put("150822", "磴口县");
        xianMap.put("150823", "乌拉特前旗");
        xianMap.put("150824", "乌拉特中旗");
        xianMap.put("150825", "乌拉特后旗");
        xianMap.put("150826", "杭锦后旗");
        xianMap.put("150899", "巴彦淖尔市市本级");

        xianMap.put("150902", "集宁区");
        xianMap.put("150921", "卓资县");
        xianMap.put("150922", "化德县");
        xianMap.put("150923", "商都县");
        xianMap.put("150924", "兴和县");
        xianMap.put("150925", "凉城县");
        xianMap.put("150926", "察哈尔右翼前旗");
        xianMap.put("150927", "察哈尔右翼中旗");
        xianMap.put("150928", "察哈尔右翼后旗");
        xianMap.put("150929", "四子王旗");
        xianMap.put("150940", "察哈尔工业园区");
        xianMap.put("150981", "丰镇市");
        xianMap.put("150999", "乌兰察布市市本级");

        xianMap.put("152201", "乌兰浩特市");
        xianMap.put("152202", "阿尔山市");
        xianMap.put("152221", "科尔沁右翼前旗");
        xianMap.put("152222", "科尔沁右翼中旗");
        xianMap.put("152223", "扎赉特旗");
        xianMap.put("152224", "突泉县");
        xianMap.put("152299", "兴安盟盟本级");

        // Like "150781", code "152501" appears in both maps with different names.
        xianMap.put("152501", "二连浩特市本级");
        xianMap.put("152502", "锡林浩特市");
        xianMap.put("152522", "阿巴嘎旗");
        xianMap.put("152523", "苏尼特左旗");
        xianMap.put("152524", "苏尼特右旗");
        xianMap.put("152525", "东乌珠穆沁旗");
        xianMap.put("152526", "西乌珠穆沁旗");
        xianMap.put("152527", "太仆寺旗");
        xianMap.put("152528", "镶黄旗");
        xianMap.put("152529", "正镶白旗");
        xianMap.put("152530", "正蓝旗");
        xianMap.put("152531", "多伦县");
        xianMap.put("152540", "乌拉盖开发区");
        xianMap.put("152599", "锡林郭勒盟盟本级");

        xianMap.put("152921", "阿拉善左旗");
        xianMap.put("152922", "阿拉善右旗");
        xianMap.put("152923", "额济纳旗");
        xianMap.put("152940", "阿拉善经济开发区");
        xianMap.put("152941", "腾格里经济技术开发区");
        xianMap.put("152999", "阿拉善盟盟本级");
        // "159900" is the only key present in both maps with an identical name, and it appears in
        // neither of the two lists.
        xianMap.put("159900", "自治区本级");
        return xianMap;
    }

    /**
     * Builds the city-level map, stores it in cityMap and returns it. Most keys end in "00", but
     * "150781" and "152501" do not, and each of those also exists in getXian.
     */
    public Map getCity() {

        cityMap = new HashMap();
        cityMap.put("150100", "呼和浩特");
        cityMap.put("150200", "包头");
        cityMap.put("150300", "乌海市");
        cityMap.put("150400", "赤峰市");
        cityMap.put("150500", "通辽市");
        cityMap.put("150600", "鄂尔多斯");
        cityMap.put("150700", "呼伦贝尔市");
        cityMap.put("150781", "满洲里市");
        cityMap.put("150800", "巴彦淖尔市");
        cityMap.put("150900", "乌兰察布市");
        cityMap.put("152200", "兴安盟");
        cityMap.put("152500", "锡林郭勒盟");
        cityMap.put("152501", "二连浩特市");
        cityMap.put("152900", "阿拉善盟");
        cityMap.put("159900", "自治区本级");
        return cityMap;
    }

    /**
     * Names are added in the same order as the codes in getCityListCode, so index i of one list
     * pairs with index i of the other. For example, index 7 holds "满洲里市" here and "150781" there,
     * and getCity().get("150781") returns that same name. Reordering, inserting into or removing
     * from either list alone breaks this pairing.
     */
    public List<String> getCityList() {
        List<String> CityList = new ArrayList<String>();

        CityList.add("呼和浩特");
        CityList.add("包头");
        CityList.add("乌海市");
        CityList.add("赤峰市");
        CityList.add("通辽市");
        CityList.add("鄂尔多斯");
        CityList.add("呼伦贝尔市");
        CityList.add("满洲里市");
        CityList.add("巴彦淖尔市");
        CityList.add("乌兰察布市");
        CityList.add("兴安盟");
        CityList.add("锡林郭勒盟");
        CityList.add("二连浩特市");
        CityList.add("阿拉善盟");

        return CityList;
    }

    /**
     * Holds fourteen codes, matching getCityList in length and order. Every code here is a key of
     * getCity whose value equals the name at the same index in getCityList.
     */
    public List<String> getCityListCode() {
        List<String> CityList = new ArrayList<String>();

        CityList.add("150100");
        CityList.add("150200");
        CityList.add("150300");
        CityList.add("150400");
        CityList.add("150500");
        CityList.add("150600");
        CityList.add("150700");
        CityList.add("150781");
        CityList.add("150800");
        CityList.add("150900");
        CityList.add("152200");
        CityList.add("152500");
        CityList.add("152501");
        CityList.add("152900");

        return CityList;
    }

}
