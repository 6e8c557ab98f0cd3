/*
 * Builds an in-memory lookup of Chinese administrative area codes, all held as six-character
 * strings, to place names. It has two levels: provinceData maps province codes to names, and
 * cityData maps the same province codes to a second map of city, district and other sub-area
 * codes. The constructor fills every map in one pass, so each new instance carries its own full
 * copy of the tables. The thirty cityTempN fields are the inner maps themselves: cityData stores
 * references to them, not copies. Callers read through the getters and usually chain two lookups,
 * province code first and then sub-area code.
 */
package com.neusoft.simobile.nm.lbs.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 省市编码和中文名称对照关系
 */

public class AreaDataCodeMap {

    /**
     * Flat map from province code to display name. Each key ends in "0000", for example "330000"
     * maps to "浙江". Many names are short forms without a suffix. A lookup of an unknown code
     * returns null, which is standard HashMap behaviour.
     */
    Map<String, String> provinceData=new HashMap<>();
    /**
     * Two-level map. The outer key is a province code that also appears in provinceData, and the
     * value is one of the cityTempN maps. For a code with no entry, get returns null, so a chained
     * call such as getCityData().get(code).get(sub) throws a NullPointerException instead of
     * returning null. Callers must check the outer result before making the second lookup.
     */
    Map<String, Map<String, String>>cityData=new HashMap<>();
    /**
     * cityTemp1 to cityTemp26 each hold the sub-area entries of one non-municipality province, in
     * the order the constructor fills them. Their numbers do not follow the province codes'
     * numeric order in any fixed way, so the constructor is the only record of which field belongs
     * to which province. The fields have package access, so same-package code can change these
     * maps directly. Those changes are the same ones seen through cityData, because both point to
     * the same objects.
     */
    Map<String, String>cityTemp1=new HashMap<>();
    Map<String, String>cityTemp2=new HashMap<>();
    Map<String, String>cityTemp3=new HashMap<>();
    Map<String, String>cityTemp4=new HashMap<>();
    Map<String, String>cityTemp5=new HashMap<>();
    Map<String, String>cityTemp6=new HashMap<>();
    Map<String, String>cityTemp7=new HashMap<>();
    Map<String, String>cityTemp8=new HashMap<>();
    Map<String, String>cityTemp9=new HashMap<>();
    Map<String, String>cityTemp10=new HashMap<>();
    Map<String, String>cityTemp11=new HashMap<>();
    Map<String, String>cityTemp12=new HashMap<>();
    Map<String, String>cityTemp13=new HashMap<>();
    Map<String, String>cityTemp14=new HashMap<>();
    Map<String, String>cityTemp15=new HashMap<>();
    Map<String, String>cityTemp16=new HashMap<>();
    Map<String, String>cityTemp17=new HashMap<>();
    Map<String, String>cityTemp18=new HashMap<>();
    Map<String, String>cityTemp19=new HashMap<>();
    Map<String, String>cityTemp20=new HashMap<>();
    Map<String, String>cityTemp21=new HashMap<>();
    Map<String, String>cityTemp22=new HashMap<>();
    Map<String, String>cityTemp23=new HashMap<>();
    Map<String, String>cityTemp24=new HashMap<>();
    Map<String, String>cityTemp25=new HashMap<>();
    Map<String, String>cityTemp26=new HashMap<>();
    /**
     * cityTemp27 to cityTemp30 hold the four province codes whose inner map has a single entry,
     * keyed by the province code itself. For example, cityTemp27 maps "110000" to "北京市". A
     * two-step lookup with the same code twice therefore works for these:
     * get("110000").get("110000") gives "北京市".
     */
    Map<String, String>cityTemp27=new HashMap<>();
    Map<String, String>cityTemp28=new HashMap<>();
    Map<String, String>cityTemp29=new HashMap<>();
    Map<String, String>cityTemp30=new HashMap<>();

    /**
     * Fills provinceData first, then builds each inner map and registers it in cityData under its
     * province code. Each registration stores a reference, so an entry added to a cityTempN map
     * after it is registered is still visible through cityData. HashMap.put replaces silently, so
     * a repeated key in any block would overwrite the earlier name without warning. Keys must be
     * checked for uniqueness when entries are added. No lookups happen here, and the constructor
     * does not validate that cityData and provinceData use the same key set.
     */
    public AreaDataCodeMap() {
      // Thirty province codes are registered here. Every one of them is later used again as an
      // outer key of cityData, which lets callers take a code from this map straight into
      // getCityData().
      provinceData.put("110000","北京市");
      provinceData.put("120000","天津市");
      provinceData.put("130000","河北");
      provinceData.put("140000","山西");
      provinceData.put("210000","辽宁");
      provinceData.put("220000","吉林");
      provinceData.put("230000","黑龙江");
      provinceData.put("310000","上海市");
      provinceData.put("320000","江苏");
      provinceData.put("330000","浙江");
      provinceData.put("340000","安徽");
      provinceData.put("350000","福建");
      provinceData.put("360000","江西");
      provinceData.put("370000","山东");
      provinceData.put("410000","河南");
      provinceData.put("420000","湖北");
      provinceData.put("430000","湖南");
      provinceData.put("440000","广东");
      provinceData.put("450000","广西壮族自治区");
      provinceData.put("460000","海南");
      provinceData.put("500000","重庆市");
      provinceData.put("510000","四川");
      provinceData.put("520000","贵州");
      provinceData.put("530000","云南");
      provinceData.put("540000","西藏");
      provinceData.put("610000","陕西");
      provinceData.put("620000","甘肃");
      provinceData.put("630000","青海");
      provinceData.put("640000","宁夏");
      provinceData.put("650000","新疆");
      /**直辖市*/
      cityTemp27.put("110000","北京市");
      // The inner map for "110000" was filled one statement earlier. Registering it here means the
      // outer and inner keys are the same code. The next three pairs repeat this pattern for
      // "120000", "310000" and "500000".
      cityData.put("110000",cityTemp27);
      cityTemp28.put("120000","天津市");
      cityData.put("120000",cityTemp28);
      cityTemp29.put("310000","上海市");
      cityData.put("310000",cityTemp29);
      cityTemp30.put("500000","重庆市");
      cityData.put("500000",cityTemp30);

      // Inner maps are flat, not nested again. City codes ending in "00" sit beside finer codes of
      // the same city. For example, "130100" maps to "石家庄市" and "130181" maps to "石家庄市辛集市", both
      // as direct keys of cityTemp1. Finding all entries of one city therefore means scanning
      // keys, for example by their first four characters, since there is no third level to read.
      cityTemp1.put("130100","石家庄市");
      cityTemp1.put("130181","石家庄市辛集市");
      cityTemp1.put("130200","唐山市");
      cityTemp1.put("130299","唐山市市本级");
      cityTemp1.put("130300","秦皇岛市");
      cityTemp1.put("130400","邯郸市");
      cityTemp1.put("130500","邢台市");
      cityTemp1.put("130600","保定市");
      cityTemp1.put("130682","保定市定州市");
      cityTemp1.put("130700","张家口市");
      cityTemp1.put("130799","张家口市本级");
      cityTemp1.put("130800","承德市");
      cityTemp1.put("130900","沧州市");
      cityTemp1.put("131000","廊坊市");
      cityTemp1.put("131100","衡水市");
      // A key ending in "9900" marks a province-wide entry, here "139900" mapping to "河北省省本级".
      // Most blocks end with such a key. The maps under "320000", "440000", "540000" and "640000"
      // have none, so code must not assume every province has one.
      cityTemp1.put("139900","河北省省本级");
      // Registers cityTemp1 as the value for Hebei's province code. From here on,
      // getCityData().get("130000").get("130200") resolves to "唐山市".
      cityData.put("130000",cityTemp1);
      cityTemp2.put("140100","太原市");
      cityTemp2.put("140200","大同市");
      cityTemp2.put("140299","大同市");
      cityTemp2.put("140300","阳泉市");
      cityTemp2.put("140400","长治市");
      cityTemp2.put("140500","晋城市");
      cityTemp2.put("140600","朔州市");
      cityTemp2.put("140700","晋中市");
      cityTemp2.put("140800","运城市");
      cityTemp2.put("140900","忻州市");
      cityTemp2.put("141000","临汾市");
      cityTemp2.put("141100","吕梁市");
      cityTemp2.put("149900","山西省省本级");
      // Registration works the same way as for Hebei. In this block, codes "140200" and "140299"
      // both map to "大同市", so names are not unique within a map. A search by name can find more
      // than one code.
      cityData.put("140000",cityTemp2);

      cityTemp3.put("210100","沈阳市");
      cityTemp3.put("210200","大连市");
      cityTemp3.put("210300","鞍山市");
      cityTemp3.put("210400","抚顺市");
      cityTemp3.put("210500","本溪市");
      cityTemp3.put("210600","丹东市");
      cityTemp3.put("210700","锦州市");
      cityTemp3.put("210800","营口市");
      cityTemp3.put("210900","阜新市");
      cityTemp3.put("211000","辽阳市");
      cityTemp3.put("211100","盘锦市");
      cityTemp3.put("211200","铁岭市");
      cityTemp3.put("211300","朝阳市");
      cityTemp3.put("211400","葫芦岛市");
      cityTemp3.put("219900","辽宁省省本级");
      // Like most blocks, Liaoning's map lists only city-level codes plus its province-wide
      // "219900" entry, with no district codes.
      cityData.put("210000",cityTemp3);

      cityTemp4.put("220100","长春市");
      cityTemp4.put("220200","吉林市");
      cityTemp4.put("220300","四平市");
      cityTemp4.put("220381","四平市公主岭市");
      cityTemp4.put("220400","辽源市");
      cityTemp4.put("220500","通化市");
      cityTemp4.put("220581","通化市梅河口市");
      cityTemp4.put("220600","白山市");
      cityTemp4.put("220700","松原市");
      cityTemp4.put("220800","白城市");
      // Keys need not follow the "XX01..XX20" city pattern; "222200" and "222400" are also
      // city-level entries here.
      cityTemp4.put("222200","长白山管委会");
      cityTemp4.put("222400","延边朝鲜族自治州");
      cityTemp4.put("229900","吉林省省本级");
      // Registers Jilin's map, which mixes city codes with a few finer codes such as "220381" and
      // "220581" placed right beside their cities.
      cityData.put("220000",cityTemp4);

      // Heilongjiang's map is one of the larger ones. It lists full district and county codes for
      // a few cities, for example the "2312xx" and "2327xx" ranges. Other cities in the same map
      // have only their "00" entry, so how much detail is present differs from city to city.
      cityTemp5.put("230100","哈尔滨市");
      cityTemp5.put("230200","齐齐哈尔市");
      cityTemp5.put("230300","鸡西市");
      cityTemp5.put("230400","鹤岗市");
      cityTemp5.put("230500","双鸭山市");
      cityTemp5.put("230600","大庆市");
      cityTemp5.put("230700","伊春市");
      cityTemp5.put("230800","佳木斯市");
      cityTemp5.put("230900","七台河市");
      cityTemp5.put("231000","牡丹江市");
      cityTemp5.put("231100","黑河市");
      cityTemp5.put("231200","绥化市");
      cityTemp5.put("231202","绥化市北林区");
      cityTemp5.put("231221","绥化市望奎县");
      cityTemp5.put("231222","绥化市兰西县");
      cityTemp5.put("231223","绥化市青冈县");
      cityTemp5.put("231224","绥化市庆安县");
      cityTemp5.put("231225","绥化市明水县");
      cityTemp5.put("231226","绥化市绥棱县");
      cityTemp5.put("231281","绥化市安达市");
      cityTemp5.put("231282","绥化市肇东市");
      cityTemp5.put("231283","绥化市海伦市");
      cityTemp5.put("231299","绥化市市本级");
      cityTemp5.put("232700","大兴安岭地区");
      cityTemp5.put("232701","大兴安岭地区加格达奇区");
      cityTemp5.put("232702","大兴安岭地区松岭区");
      cityTemp5.put("232703","大兴安岭地区新林区");
      cityTemp5.put("232704","大兴安岭地区呼中区");
      cityTemp5.put("232721","大兴安岭地区呼玛县");
      cityTemp5.put("232722","大兴安岭地区塔河县");
      cityTemp5.put("232723","大兴安岭地区漠河县");
      cityTemp5.put("232740","大兴安岭地区加格达奇林业局");
      cityTemp5.put("232741","大兴安岭地区十八站林业局");
      cityTemp5.put("232742","大兴安岭地区图强林业局");
      cityTemp5.put("232743","大兴安岭地区阿木尔林业局");
      cityTemp5.put("232744","大兴安岭地区韩家园林业局");
      cityTemp5.put("232745","大兴安岭地区林管局农工商联合");
      cityTemp5.put("232799","大兴安岭地区本级");
      cityTemp5.put("232800","省森工地区");
      cityTemp5.put("232900","省农垦总局");
      cityTemp5.put("239900","黑龙江省省本级");
      cityTemp5.put("239903","黑龙江省省本级(哈尔滨铁路局)");
      cityTemp5.put("239904","黑龙江省省本级(大庆油田)");
      // Registers the Heilongjiang map. It includes several "2399xx" codes next to the
      // province-wide "239900", so more than one key can begin with the province's two digits
      // followed by "99".
      cityData.put("230000",cityTemp5);

      // Jiangsu pairs many city codes with a "99" city-wide code, for example "320100" and
      // "320199". There is no "329900" entry here.
      cityTemp6.put("320100","南京市");
      cityTemp6.put("320199","南京市市本级");
      cityTemp6.put("320200","无锡市");
      cityTemp6.put("320299","无锡市市本级");
      cityTemp6.put("320300","徐州市");
      cityTemp6.put("320399","徐州市市本级");
      cityTemp6.put("320400","常州市");
      cityTemp6.put("320499","常州市市本级");
      cityTemp6.put("320500","苏州市");
      cityTemp6.put("320600","南通市");
      cityTemp6.put("320699","南通市本级");
      cityTemp6.put("320700","连云港市");
      cityTemp6.put("320799","连云港市市本级");
      cityTemp6.put("320800","淮安市");
      cityTemp6.put("320899","淮安市市本级");
      cityTemp6.put("320900","盐城市");
      cityTemp6.put("320999","盐城市市本级");
      cityTemp6.put("321000","扬州市");
      cityTemp6.put("321099","杨州本级");
      cityTemp6.put("321100","镇江市");
      cityTemp6.put("321200","泰州市");
      cityTemp6.put("321300","宿迁市");
      cityTemp6.put("321399","宿迁市市本级");
      // After this call, getCityData().get("320000").get("329900") returns null, because this
      // block adds no such key.
      cityData.put("320000",cityTemp6);

      // Zhejiang lists district and county codes for most of its cities, each keyed by its full
      // code and named with the city prefix. For example, "330182" maps to "杭州市建德市". A few cities,
      // such as "331100", appear only at city level.
      cityTemp7.put("330100","杭州市");
      cityTemp7.put("330109","杭州市萧山区");
      cityTemp7.put("330110","杭州市余杭区");
      cityTemp7.put("330122","杭州市桐庐县");
      cityTemp7.put("330127","杭州市淳安县");
      cityTemp7.put("330182","杭州市建德市");
      cityTemp7.put("330183","杭州市富阳市");
      cityTemp7.put("330185","杭州市临安市");
      cityTemp7.put("330199","杭州市市本级");
      cityTemp7.put("330200","宁波市");
      cityTemp7.put("330225","宁波市象山县");
      cityTemp7.put("330226","宁波市宁海县");
      cityTemp7.put("330281","宁波市余姚市");
      cityTemp7.put("330282","宁波市慈溪市");
      cityTemp7.put("330283","宁波市奉化市");
      cityTemp7.put("330299","宁波市市本级");
      cityTemp7.put("330300","温州市");
      cityTemp7.put("330322","温州市洞头县");
      cityTemp7.put("330324","温州市永嘉县");
      cityTemp7.put("330326","温州市平阳县");
      cityTemp7.put("330327","温州市苍南县");
      cityTemp7.put("330328","温州市文成县");
      cityTemp7.put("330329","温州市泰顺县");
      cityTemp7.put("330381","温州市瑞安市");
      cityTemp7.put("330382","温州市乐清市");
      cityTemp7.put("330399","温州市市本级");
      cityTemp7.put("330400","嘉兴市");
      cityTemp7.put("330421","嘉兴市嘉善县");
      cityTemp7.put("330424","嘉兴市海盐县");
      cityTemp7.put("330481","嘉兴市海宁市");
      cityTemp7.put("330482","嘉兴市平湖市");
      cityTemp7.put("330483","嘉兴市桐乡市");
      cityTemp7.put("330499","嘉兴市市本级");
      cityTemp7.put("330500","湖州市");
      cityTemp7.put("330521","湖州市德清县");
      cityTemp7.put("330522","湖州市长兴县");
      cityTemp7.put("330523","湖州市安吉县");
      cityTemp7.put("330599","湖州市市本级");
      cityTemp7.put("330600","绍兴市");
      cityTemp7.put("330621","绍兴市绍兴县");
      cityTemp7.put("330624","绍兴市新昌县");
      cityTemp7.put("330681","绍兴市诸暨市");
      cityTemp7.put("330682","绍兴市上虞市");
      cityTemp7.put("330683","绍兴市嵊州市");
      cityTemp7.put("330699","绍兴市市本级");
      cityTemp7.put("330700","金华市");
      cityTemp7.put("330723","金华市武义县");
      cityTemp7.put("330726","金华市浦江县");
      cityTemp7.put("330727","金华市磐安县");
      cityTemp7.put("330781","金华市兰溪市");
      cityTemp7.put("330782","金华市义乌市");
      cityTemp7.put("330783","金华市东阳市");
      cityTemp7.put("330784","金华市永康市");
      cityTemp7.put("330799","金华市市本级");
      cityTemp7.put("330800","衢州市");
      cityTemp7.put("330802","衢州市柯城区");
      cityTemp7.put("330803","衢州市衢江区");
      cityTemp7.put("330822","衢州市常山县");
      cityTemp7.put("330824","衢州市开化县");
      cityTemp7.put("330825","衢州市龙游县");
      cityTemp7.put("330881","衢州市江山市");
      cityTemp7.put("330899","衢州市市本级");
      cityTemp7.put("330900","舟山市");
      cityTemp7.put("330902","舟山市定海区");
      cityTemp7.put("330903","舟山市普陀区");
      cityTemp7.put("330921","舟山市岱山县");
      cityTemp7.put("330922","舟山市嵊泗县");
      cityTemp7.put("330999","舟山市市本级");
      cityTemp7.put("331000","台州市");
      cityTemp7.put("331002","台州市椒江区");
      cityTemp7.put("331003","台州市黄岩区");
      cityTemp7.put("331004","台州市路桥区");
      cityTemp7.put("331021","台州市玉环县");
      cityTemp7.put("331022","台州市三门县");
      cityTemp7.put("331023","台州市天台县");
      cityTemp7.put("331024","台州市仙居县");
      cityTemp7.put("331081","台州市温岭市");
      cityTemp7.put("331082","台州市临海市");
      cityTemp7.put("331099","台州市市本级");
      cityTemp7.put("331100","丽水市");
      cityTemp7.put("339900","浙江省省本级");
      // Registers the Zhejiang map. Because all these keys share one flat map, iterating it
      // returns city, county and city-wide entries mixed together, in HashMap order rather than
      // the order written here.
      cityData.put("330000",cityTemp7);

      // Codes are not contiguous. This block jumps from "340800" to "341000" and from "341300" to
      // "341500", so loops that build codes by counting would produce keys that are absent.
      cityTemp8.put("340100","合肥市");
      cityTemp8.put("340200","芜湖市");
      cityTemp8.put("340300","蚌埠市");
      cityTemp8.put("340400","淮南市");
      cityTemp8.put("340500","马鞍山市");
      cityTemp8.put("340600","淮北市");
      cityTemp8.put("340700","铜陵市");
      cityTemp8.put("340800","安庆市");
      cityTemp8.put("341000","黄山市");
      cityTemp8.put("341100","滁州市");
      cityTemp8.put("341200","阜阳市");
      cityTemp8.put("341300","宿州市");
      cityTemp8.put("341500","六安市");
      cityTemp8.put("341600","亳州市");
      cityTemp8.put("341700","池州市");
      cityTemp8.put("341800","宣城市");
      cityTemp8.put("349900","安徽省省本级");
      cityData.put("340000",cityTemp8);

      // Fujian's map has only its nine city codes and the province-wide "359900".
      cityTemp9.put("350100","福州市");
      cityTemp9.put("350200","厦门市");
      cityTemp9.put("350300","莆田市");
      cityTemp9.put("350400","三明市");
      cityTemp9.put("350500","泉州市");
      cityTemp9.put("350600","漳州市");
      cityTemp9.put("350700","南平市");
      cityTemp9.put("350800","龙岩市");
      cityTemp9.put("350900","宁德市");
      cityTemp9.put("359900","福建省省本级");
      cityData.put("350000",cityTemp9);

      // In Jiangxi, only "361000" is expanded into counties ("3610xx"). The other cities are
      // city-level only.
      cityTemp10.put("360100","南昌市");
      cityTemp10.put("360200","景德镇市");
      cityTemp10.put("360299","德镇市市本级");
      cityTemp10.put("360300","萍乡市");
      cityTemp10.put("360400","九江市");
      cityTemp10.put("360500","新余市");
      cityTemp10.put("360600","鹰潭市");
      cityTemp10.put("360700","赣州市");
      cityTemp10.put("360800","吉安市");
      cityTemp10.put("360900","宜春市");
      cityTemp10.put("361000","抚州市");
      cityTemp10.put("361002","抚州市临川区");
      cityTemp10.put("361021","抚州市南城县");
      cityTemp10.put("361022","抚州市黎川县");
      cityTemp10.put("361023","抚州市南丰县");
      cityTemp10.put("361024","抚州市崇仁县");
      cityTemp10.put("361025","抚州市乐安县");
      cityTemp10.put("361026","抚州市宜黄县");
      cityTemp10.put("361027","抚州市金溪县");
      cityTemp10.put("361028","抚州市资溪县");
      cityTemp10.put("361029","抚州市东乡县");
      cityTemp10.put("361030","抚州市广昌县");
      cityTemp10.put("361099","抚州市市本级");
      cityTemp10.put("361100","上饶市");
      cityTemp10.put("369900","江西省省本级");
      cityData.put("360000",cityTemp10);

      // Shandong's map lists city-level codes only, plus "379900".
      cityTemp11.put("370100","济南市");
      cityTemp11.put("370200","青岛市");
      cityTemp11.put("370300","淄博市");
      cityTemp11.put("370400","枣庄市");
      cityTemp11.put("370500","东营市");
      cityTemp11.put("370600","烟台市");
      cityTemp11.put("370700","潍坊市");
      cityTemp11.put("370800","济宁市");
      cityTemp11.put("370900","泰安市");
      cityTemp11.put("371000","威海市");
      cityTemp11.put("371100","日照市");
      cityTemp11.put("371200","莱芜市");
      cityTemp11.put("371300","临沂市");
      cityTemp11.put("371400","德州市");
      cityTemp11.put("371500","聊城市");
      cityTemp11.put("371600","滨州市");
      cityTemp11.put("371700","菏泽市");
      cityTemp11.put("379900","山东省省本级");
      cityData.put("370000",cityTemp11);

      // Henan's map expands several cities, for example Kaifeng, Luoyang, Hebi, Xinxiang, Puyang
      // and Sanmenxia. It includes codes whose last two digits are 40 to 43 for development zones,
      // such as "410340", so the last two digits of a finer code have no single fixed meaning.
      cityTemp12.put("410100","郑州市");
      cityTemp12.put("410200","开封市");
      cityTemp12.put("410202","开封市龙亭区");
      cityTemp12.put("410203","开封市顺河回族区");
      cityTemp12.put("410204","开封市鼓楼区");
      cityTemp12.put("410205","开封市禹王台区");
      cityTemp12.put("410211","开封市金明区");
      cityTemp12.put("410221","开封市杞县");
      cityTemp12.put("410222","开封市通许县");
      cityTemp12.put("410223","开封市尉氏县");
      cityTemp12.put("410224","开封市开封县");
      cityTemp12.put("410225","开封市兰考县");
      cityTemp12.put("410299","开封市市本级");
      cityTemp12.put("410300","洛阳市");
      cityTemp12.put("410302","洛阳市老城区");
      cityTemp12.put("410303","洛阳市西工区");
      cityTemp12.put("410304","洛阳市瀍河回族区");
      cityTemp12.put("410305","洛阳市涧西区");
      cityTemp12.put("410306","洛阳市吉利区");
      cityTemp12.put("410311","洛阳市洛龙区");
      cityTemp12.put("410322","洛阳市孟津县");
      cityTemp12.put("410323","洛阳市新安县");
      cityTemp12.put("410324","洛阳市栾川县");
      cityTemp12.put("410325","洛阳市嵩县");
      cityTemp12.put("410326","洛阳市汝阳县");
      cityTemp12.put("410327","洛阳市宜阳县");
      cityTemp12.put("410328","洛阳市洛宁县");
      cityTemp12.put("410329","洛阳市伊川县");
      cityTemp12.put("410340","洛阳市洛阳高新技术开发区");
      cityTemp12.put("410381","洛阳市偃师市");
      cityTemp12.put("410399","洛阳市市本级");
      cityTemp12.put("410400","平顶山市");
      cityTemp12.put("410500","安阳市");
      cityTemp12.put("410600","鹤壁市");
      cityTemp12.put("410602","鹤壁市鹤山区");
      cityTemp12.put("410603","鹤壁市山城区");
      cityTemp12.put("410611","鹤壁市淇滨区");
      cityTemp12.put("410621","鹤壁市浚县");
      cityTemp12.put("410622","鹤壁市淇县");
      cityTemp12.put("410640","鹤壁市开发区");
      cityTemp12.put("410641","鹤壁市城乡一体化示范区");
      cityTemp12.put("410699","鹤壁市市本级");
      cityTemp12.put("410700","新乡市");
      cityTemp12.put("410702","新乡市红旗区");
      cityTemp12.put("410703","新乡市卫滨区");
      cityTemp12.put("410704","新乡市凤泉区");
      cityTemp12.put("410711","新乡市牧野区");
      cityTemp12.put("410721","新乡市新乡县");
      cityTemp12.put("410724","新乡市获嘉县");
      cityTemp12.put("410725","新乡市原阳县");
      cityTemp12.put("410726","新乡市延津县");
      cityTemp12.put("410727","新乡市封丘县");
      cityTemp12.put("410728","新乡市长垣县");
      cityTemp12.put("410740","新乡市开发区");
      cityTemp12.put("410741","新乡市平原新区");
      cityTemp12.put("410742","新乡市高新技术产业开发区");
      cityTemp12.put("410743","新乡市经济技术开发区");
      cityTemp12.put("410781","新乡市卫辉市");
      cityTemp12.put("410782","新乡市辉县市");
      cityTemp12.put("410799","新乡市市本级");
      cityTemp12.put("410800","焦作市");
      cityTemp12.put("410900","濮阳市");
      cityTemp12.put("410902","濮阳市华龙区");
      cityTemp12.put("410922","濮阳市清丰县");
      cityTemp12.put("410923","濮阳市南乐县");
      cityTemp12.put("410926","濮阳市范县");
      cityTemp12.put("410927","濮阳市台前县");
      cityTemp12.put("410928","濮阳市濮阳县");
      cityTemp12.put("410940","濮阳市高新区");
      cityTemp12.put("410941","濮阳市濮阳城乡一体化示范区");
      cityTemp12.put("410999","濮阳市市本级");
      cityTemp12.put("411000","许昌市");
      cityTemp12.put("411100","漯河市");
      cityTemp12.put("411200","三门峡市");
      cityTemp12.put("411202","三门峡市湖滨区");
      cityTemp12.put("411221","三门峡市渑池县");
      cityTemp12.put("411222","三门峡市陕县");
      cityTemp12.put("411224","三门峡市卢氏县");
      cityTemp12.put("411281","三门峡市义马市");
      cityTemp12.put("411282","三门峡市灵宝市");
      cityTemp12.put("411299","三门峡市市本级");
      cityTemp12.put("411300","南阳市");
      cityTemp12.put("411400","商丘市");
      cityTemp12.put("411500","信阳市");
      cityTemp12.put("411600","周口市");
      cityTemp12.put("411700","驻马店市");
      cityTemp12.put("411800","济源市");
      cityTemp12.put("419900","河南省省本级");
      // Registers Henan's map, one of the largest inner maps.
      cityData.put("410000",cityTemp12);

      // Hubei has no "420400" key. Its "4290xx" keys, such as "429004", are province-administered
      // units that sit directly in the province map rather than under a city.
      cityTemp13.put("420100","武汉市");
      cityTemp13.put("420200","黄石市");
      cityTemp13.put("420300","十堰市");
      cityTemp13.put("420500","宜昌市");
      cityTemp13.put("420600","襄阳市");
      cityTemp13.put("420700","鄂州市");
      cityTemp13.put("420800","荆门市");
      cityTemp13.put("420900","孝感市");
      cityTemp13.put("421000","荆州市");
      cityTemp13.put("421100","黄冈市");
      cityTemp13.put("421200","咸宁市");
      cityTemp13.put("421300","随州市");
      cityTemp13.put("422800","恩施土家族苗族自治州");
      cityTemp13.put("429004","湖北省直辖县级行政单位仙桃市");
      cityTemp13.put("429005","湖北省直辖县级行政单位潜江市");
      cityTemp13.put("429006","湖北省直辖县级行政单位天门市");
      cityTemp13.put("429021","湖北省直辖县级行政单位神农架林区");
      cityTemp13.put("429900","湖北省省本级");
      cityData.put("420000",cityTemp13);

      // Hunan expands only Zhuzhou ("4302xx"). The "433100" prefecture code does not follow the
      // "43xx00" city numbering.
      cityTemp14.put("430100","长沙市");
      cityTemp14.put("430200","株洲市");
      cityTemp14.put("430221","株洲市株洲县");
      cityTemp14.put("430223","株洲市攸县");
      cityTemp14.put("430224","株洲市茶陵县");
      cityTemp14.put("430225","株洲市炎陵县");
      cityTemp14.put("430281","株洲市醴陵市");
      cityTemp14.put("430299","株洲市市本级");
      cityTemp14.put("430300","湘潭市");
      cityTemp14.put("430400","衡阳市");
      cityTemp14.put("430500","邵阳市");
      cityTemp14.put("430600","岳阳市");
      cityTemp14.put("430700","常德市");
      cityTemp14.put("430800","张家界市");
      cityTemp14.put("430900","益阳市");
      cityTemp14.put("431000","郴州市");
      cityTemp14.put("431100","永州市");
      cityTemp14.put("431200","怀化市");
      cityTemp14.put("431300","娄底市");
      cityTemp14.put("433100","湘西土家族苗族自治州");
      cityTemp14.put("439900","湖南省省本级");
      cityData.put("430000",cityTemp14);

      // Guangdong's map has city codes only. It has no province-wide "9900" entry and no "99"
      // city-wide entries.
      cityTemp15.put("440100","广州市");
      cityTemp15.put("440200","韶关市");
      cityTemp15.put("440300","深圳市");
      cityTemp15.put("440400","珠海市");
      cityTemp15.put("440500","汕头市");
      cityTemp15.put("440600","佛山市");
      cityTemp15.put("440700","江门市");
      cityTemp15.put("440800","湛江市");
      cityTemp15.put("440900","茂名市");
      cityTemp15.put("441200","肇庆市");
      cityTemp15.put("441300","惠州市");
      cityTemp15.put("441400","梅州市");
      cityTemp15.put("441500","汕尾市");
      cityTemp15.put("441600","河源市");
      cityTemp15.put("441700","阳江市");
      cityTemp15.put("441800","清远市");
      cityTemp15.put("441900","东莞市");
      cityTemp15.put("442000","中山市");
      cityTemp15.put("445100","潮州市");
      cityTemp15.put("445200","揭阳市");
      cityTemp15.put("445300","云浮市");
      cityData.put("440000",cityTemp15);

      // Guangxi ends with "459900". Its name uses the "区本级" form instead of the "省本级" form used by
      // provinces.
      cityTemp16.put("450100","南宁市");
      cityTemp16.put("450200","柳州市");
      cityTemp16.put("450300","桂林市");
      cityTemp16.put("450400","梧州市");
      cityTemp16.put("450500","北海市");
      cityTemp16.put("450600","防城港市");
      cityTemp16.put("450700","钦州市");
      cityTemp16.put("450800","贵港市");
      cityTemp16.put("450900","玉林市");
      cityTemp16.put("451000","百色市");
      cityTemp16.put("451100","贺州市");
      cityTemp16.put("451200","河池市");
      cityTemp16.put("451300","来宾市");
      cityTemp16.put("451400","崇左市");
      cityTemp16.put("459900","广西壮族自治区区本级");
      cityData.put("450000",cityTemp16);

      // This map contains the province's own code "460000" as a key. Its name, "海南省", differs from
      // the "海南" stored for the same code in provinceData. Iterating this map therefore yields the
      // province code itself, and the two maps give different names for one code.
      cityTemp17.put("460000","海南省");
      cityTemp17.put("460100","海口市");
      cityTemp17.put("460105","海口市秀英区");
      cityTemp17.put("460106","海口市龙华区");
      cityTemp17.put("460107","海口市琼山区");
      cityTemp17.put("460108","海口市美兰区");
      cityTemp17.put("460199","海口市市本级");
      cityTemp17.put("460200","三亚市");
      cityTemp17.put("460299","三亚市市本级");
      // "469000" is a group entry, and each "4690xx" code below it is a separate sibling key in
      // the same flat map.
      cityTemp17.put("469000","海南省省直辖县级行政单位");
      cityTemp17.put("469001","海南省省直辖县级行政单位五指山市");
      cityTemp17.put("469002","海南省省直辖县级行政单位琼海市");
      cityTemp17.put("469003","海南省省直辖县级行政单位儋州市");
      cityTemp17.put("469005","海南省省直辖县级行政单位文昌市");
      cityTemp17.put("469006","海南省省直辖县级行政单位万宁市");
      cityTemp17.put("469007","海南省省直辖县级行政单位东方市");
      cityTemp17.put("469021","海南省省直辖县级行政单位定安县");
      cityTemp17.put("469022","海南省省直辖县级行政单位屯昌县");
      cityTemp17.put("469023","海南省省直辖县级行政单位澄迈县");
      cityTemp17.put("469024","海南省省直辖县级行政单位临高县");
      cityTemp17.put("469025","海南省省直辖县级行政单位白沙黎族自治县");
      cityTemp17.put("469026","海南省省直辖县级行政单位昌江黎族自治县");
      cityTemp17.put("469027","海南省省直辖县级行政单位乐东黎族自治县");
      cityTemp17.put("469028","海南省省直辖县级行政单位陵水黎族自治县");
      cityTemp17.put("469029","海南省省直辖县级行政单位保亭黎族苗族自治县");
      cityTemp17.put("469030","海南省省直辖县级行政单位琼中黎族苗族自治县");
      cityTemp17.put("469900","海南省省本级");
      cityData.put("460000",cityTemp17);

      // Sichuan expands Chengdu, Panzhihua, Neijiang and Leshan down to district level. Other
      // cities stay at city level, for example "510300" and "511300".
      cityTemp18.put("510100","成都市");
      cityTemp18.put("510104","成都市锦江区");
      cityTemp18.put("510105","成都市青羊区");
      cityTemp18.put("510106","成都市金牛区");
      cityTemp18.put("510107","成都市武侯区");
      cityTemp18.put("510108","成都市成华区");
      cityTemp18.put("510112","成都市龙泉驿区");
      cityTemp18.put("510113","成都市青白江区");
      cityTemp18.put("510114","成都市新都区");
      cityTemp18.put("510115","成都市温江区");
      cityTemp18.put("510121","成都市金堂县");
      cityTemp18.put("510122","成都市双流县");
      cityTemp18.put("510124","成都市郫县");
      cityTemp18.put("510129","成都市大邑县");
      cityTemp18.put("510131","成都市蒲江县");
      cityTemp18.put("510132","成都市新津县");
      cityTemp18.put("510140","成都市高新区");
      cityTemp18.put("510181","成都市都江堰市");
      cityTemp18.put("510182","成都市彭州市");
      cityTemp18.put("510183","成都市邛崃市");
      cityTemp18.put("510184","成都市崇州市");
      cityTemp18.put("510199","成都市市本级");
      cityTemp18.put("510300","自贡市");
      cityTemp18.put("510400","攀枝花市");
      cityTemp18.put("510402","攀枝花市东区");
      cityTemp18.put("510403","攀枝花市西区");
      cityTemp18.put("510411","攀枝花市仁和区");
      cityTemp18.put("510421","攀枝花市米易县");
      cityTemp18.put("510422","攀枝花市盐边县");
      cityTemp18.put("510499","攀枝花市市本级");
      cityTemp18.put("510500","泸州市");
      cityTemp18.put("510600","德阳市");
      cityTemp18.put("510700","绵阳市");
      cityTemp18.put("510800","广元市");
      cityTemp18.put("510900","遂宁市");
      cityTemp18.put("511000","内江市");
      cityTemp18.put("511002","内江市市中区");
      cityTemp18.put("511011","内江市东兴区");
      cityTemp18.put("511024","内江市威远县");
      cityTemp18.put("511025","内江市资中县");
      cityTemp18.put("511028","内江市隆昌县");
      cityTemp18.put("511099","内江市市本级");
      cityTemp18.put("511100","乐山市");
      cityTemp18.put("511102","乐山市市中区");
      cityTemp18.put("511111","乐山市沙湾区");
      cityTemp18.put("511112","乐山市五通桥区");
      cityTemp18.put("511113","乐山市金口河区");
      cityTemp18.put("511123","乐山市犍为县");
      cityTemp18.put("511124","乐山市井研县");
      cityTemp18.put("511126","乐山市夹江县");
      cityTemp18.put("511129","乐山市沐川县");
      cityTemp18.put("511132","乐山市峨边彝族自治县");
      cityTemp18.put("511133","乐山市马边彝族自治县");
      cityTemp18.put("511181","乐山市峨眉山市");
      cityTemp18.put("511199","乐山市市本级");
      cityTemp18.put("511300","南充市");
      cityTemp18.put("511400","眉山市");
      cityTemp18.put("511500","宜宾市");
      cityTemp18.put("511600","广安市");
      cityTemp18.put("511700","达州市");
      cityTemp18.put("511800","雅安市");
      cityTemp18.put("511900","巴中市");
      cityTemp18.put("512000","资阳市");
      cityTemp18.put("513200","阿坝藏族羌族自治州");
      cityTemp18.put("513300","甘孜藏族自治州");
      cityTemp18.put("513400","凉山彝族自治州");
      cityTemp18.put("519900","四川省省本级");
      cityData.put("510000",cityTemp18);

      // Guizhou includes "527000", a key outside the "52xx00" city and "522x00" prefecture ranges.
      cityTemp19.put("520100","贵阳市");
      cityTemp19.put("520200","六盘水市");
      cityTemp19.put("520300","遵义市");
      cityTemp19.put("520400","安顺市");
      cityTemp19.put("520500","毕节市");
      cityTemp19.put("520600","铜仁市");
      cityTemp19.put("522300","黔西南布依族苗族自治州");
      cityTemp19.put("522600","黔东南苗族侗族自治州");
      cityTemp19.put("522700","黔南布依族苗族自治州");
      cityTemp19.put("527000","贵安新区");
      cityTemp19.put("529900","贵州省省本级");
      cityData.put("520000",cityTemp19);

      // Yunnan's map has no "530200" key. Prefectures use "53xx00" codes above 532000.
      cityTemp20.put("530100","昆明市");
      cityTemp20.put("530300","曲靖市");
      cityTemp20.put("530400","玉溪市");
      cityTemp20.put("530500","保山市");
      cityTemp20.put("530600","昭通市");
      cityTemp20.put("530700","丽江市");
      cityTemp20.put("530800","普洱市");
      cityTemp20.put("530900","临沧市");
      cityTemp20.put("532300","楚雄彝族自治州");
      cityTemp20.put("532500","红河哈尼族彝族自治州");
      cityTemp20.put("532600","文山壮族苗族自治州");
      cityTemp20.put("532800","西双版纳傣族自治州");
      cityTemp20.put("532900","大理白族自治州");
      cityTemp20.put("533100","德宏傣族景颇族自治州");
      cityTemp20.put("533300","怒江傈僳族自治州");
      cityTemp20.put("533400","迪庆藏族自治州");
      cityTemp20.put("539900","云南省省本级");
      cityData.put("530000",cityTemp20);

      // Tibet's map has only two entries: its own province code "540000", named differently from
      // provinceData, and one prefecture code.
      cityTemp21.put("540000","西藏自治区");
      cityTemp21.put("542600","西藏自治区林芝地区");
      cityData.put("540000",cityTemp21);

      // Shaanxi lists cities plus "610581" and "611100" as extra sibling keys.
      cityTemp22.put("610100","西安市");
      cityTemp22.put("610200","铜川市");
      cityTemp22.put("610300","宝鸡市");
      cityTemp22.put("610400","咸阳市");
      cityTemp22.put("610500","渭南市");
      cityTemp22.put("610581","渭南市韩城市");
      cityTemp22.put("610600","延安市");
      cityTemp22.put("610700","汉中市");
      cityTemp22.put("610800","榆林市");
      cityTemp22.put("610900","安康市");
      cityTemp22.put("611000","商洛市");
      cityTemp22.put("611100","杨凌示范区");
      cityTemp22.put("619900","陕西省省本级");
      cityData.put("610000",cityTemp22);

      // Like Hainan, Gansu's map includes the province code "620000" itself as a key, named "甘肃省"
      // here but "甘肃" in provinceData.
      cityTemp23.put("620000","甘肃省");
      cityTemp23.put("620100","兰州市");
      cityTemp23.put("620200","嘉峪关市");
      cityTemp23.put("620300","金昌市");
      cityTemp23.put("620400","白银市");
      cityTemp23.put("620500","天水市");
      cityTemp23.put("620600","武威市");
      cityTemp23.put("620700","张掖市");
      cityTemp23.put("620800","平凉市");
      cityTemp23.put("620900","酒泉市");
      cityTemp23.put("621000","庆阳市");
      cityTemp23.put("621100","定西市");
      cityTemp23.put("621200","陇南市");
      cityTemp23.put("622900","临夏回族自治州");
      cityTemp23.put("623000","甘南藏族自治州");
      cityTemp23.put("627000","甘肃矿区");
      cityTemp23.put("629900","甘肃省省本级");
      cityData.put("620000",cityTemp23);

      // Qinghai's map has one "63xx00" city code, with the rest in the "632x00" range.
      cityTemp24.put("630100","西宁市");
      cityTemp24.put("632100","海东地区");
      cityTemp24.put("632200","海北藏族自治州");
      cityTemp24.put("632300","黄南藏族自治州");
      cityTemp24.put("632500","海南藏族自治州");
      cityTemp24.put("632600","果洛藏族自治州");
      cityTemp24.put("632700","玉树藏族自治州");
      cityTemp24.put("632800","海西蒙古族藏族自治州");
      cityTemp24.put("639900","青海省省本级");
      cityData.put("630000",cityTemp24);

      // Ningxia's map includes "640000" itself, with a longer name than in provinceData. It has
      // county entries but no "9900" province-wide entry and no "99" city-wide entries.
      cityTemp25.put("640000","宁夏回族自治区");
      cityTemp25.put("640100","银川市");
      cityTemp25.put("640121","银川市永宁县");
      cityTemp25.put("640122","银川市贺兰县");
      cityTemp25.put("640181","银川市灵武市");
      cityTemp25.put("640200","石嘴山市");
      cityTemp25.put("640221","石嘴山市平罗县");
      cityTemp25.put("640300","吴忠市");
      cityTemp25.put("640303","吴忠市红寺堡区");
      cityTemp25.put("640323","吴忠市盐池县");
      cityTemp25.put("640324","吴忠市同心县");
      cityTemp25.put("640381","吴忠市青铜峡市");
      cityTemp25.put("640400","固原市");
      cityTemp25.put("640422","固原市西吉县");
      cityTemp25.put("640423","固原市隆德县");
      cityTemp25.put("640424","固原市泾源县");
      cityTemp25.put("640425","固原市彭阳县");
      cityTemp25.put("640500","中卫市");
      cityTemp25.put("640521","中卫市中宁县");
      cityTemp25.put("640522","中卫市海原县");
      cityData.put("640000",cityTemp25);

      // Xinjiang's map is the largest block. Many prefectures are expanded into counties and carry
      // a "99" entry, for example "652100" with "652199".
      cityTemp26.put("650100","乌鲁木齐市");
      cityTemp26.put("650199","乌鲁木齐市市本级");
      cityTemp26.put("650200","克拉玛依市");
      cityTemp26.put("650202","克拉玛依市独山子区");
      cityTemp26.put("650203","克拉玛依市克拉玛依区");
      cityTemp26.put("650204","克拉玛依市白碱滩区");
      cityTemp26.put("650205","克拉玛依市乌尔禾区");
      cityTemp26.put("650299","克拉玛依市市本级");
      cityTemp26.put("652100","吐鲁番地区");
      cityTemp26.put("652101","吐鲁番地区吐鲁番市");
      cityTemp26.put("652122","吐鲁番地区鄯善县");
      cityTemp26.put("652123","吐鲁番地区托克逊县");
      cityTemp26.put("652199","吐鲁番地区本级");
      cityTemp26.put("652200","哈密地区");
      cityTemp26.put("652299","哈密地区本级");
      cityTemp26.put("652300","昌吉回族自治州");
      cityTemp26.put("652399","昌吉回族自治州州本级");
      cityTemp26.put("652700","博尔塔拉蒙古自治州");
      cityTemp26.put("652701","博尔塔拉蒙古自治州博乐市");
      cityTemp26.put("652702","博尔塔拉蒙古自治州阿拉山口市");
      cityTemp26.put("652722","博尔塔拉蒙古自治州精河县");
      cityTemp26.put("652723","博尔塔拉蒙古自治州温泉县");
      cityTemp26.put("652799","博尔塔拉蒙古自治州州本级");
      cityTemp26.put("652800","巴音郭楞蒙古自治州");
      cityTemp26.put("652801","巴音郭楞蒙古自治州库尔勒市");
      cityTemp26.put("652822","巴音郭楞蒙古自治州轮台县");
      cityTemp26.put("652823","巴音郭楞蒙古自治州尉犁县");
      cityTemp26.put("652824","巴音郭楞蒙古自治州若羌县");
      cityTemp26.put("652825","巴音郭楞蒙古自治州且末县");
      cityTemp26.put("652826","巴音郭楞蒙古自治州焉耆回族自治县");
      cityTemp26.put("652827","巴音郭楞蒙古自治州和静县");
      cityTemp26.put("652828","巴音郭楞蒙古自治州和硕县");
      cityTemp26.put("652829","巴音郭楞蒙古自治州博湖县");
      cityTemp26.put("652840","巴音郭楞蒙古自治州库尔勒经济开发区");
      cityTemp26.put("652899","巴音郭楞蒙古自治州州本级");
      cityTemp26.put("652900","阿克苏地区");
      cityTemp26.put("652999","阿克苏地区本级");
      cityTemp26.put("653000","克孜勒苏柯尔克孜自治州");
      cityTemp26.put("653099","克孜勒苏柯尔克孜自治州州本级");
      cityTemp26.put("653100","喀什地区");
      cityTemp26.put("653101","喀什地区喀什市");
      cityTemp26.put("653121","喀什地区疏附县");
      cityTemp26.put("653122","喀什地区疏勒县");
      cityTemp26.put("653123","喀什地区英吉沙县");
      cityTemp26.put("653124","喀什地区泽普县");
      cityTemp26.put("653125","喀什地区莎车县");
      cityTemp26.put("653126","喀什地区叶城县");
      cityTemp26.put("653127","喀什地区麦盖提县");
      cityTemp26.put("653128","喀什地区岳普湖县");
      cityTemp26.put("653129","喀什地区伽师县");
      cityTemp26.put("653130","喀什地区巴楚县");
      cityTemp26.put("653131","喀什地区塔什库尔干塔吉克自治县");
      cityTemp26.put("653199","喀什地区本级");
      cityTemp26.put("653200","和田地区");
      cityTemp26.put("653201","和田地区和田市");
      cityTemp26.put("653221","和田地区和田县");
      cityTemp26.put("653222","和田地区墨玉县");
      cityTemp26.put("653223","和田地区皮山县");
      cityTemp26.put("653224","和田地区洛浦县");
      cityTemp26.put("653225","和田地区策勒县");
      cityTemp26.put("653226","和田地区于田县");
      cityTemp26.put("653227","和田地区民丰县");
      cityTemp26.put("653299","和田地区本级");
      cityTemp26.put("654000","伊犁哈萨克自治州");
      cityTemp26.put("654099","伊犁哈萨克自治州州本级");
      cityTemp26.put("654200","塔城地区");
      cityTemp26.put("654201","塔城地区塔城市");
      cityTemp26.put("654299","塔城地区本级");
      cityTemp26.put("654300","阿勒泰地区");
      cityTemp26.put("654301","阿勒泰地区阿勒泰市");
      cityTemp26.put("654321","阿勒泰地区布尔津县");
      cityTemp26.put("654322","阿勒泰地区富蕴县");
      cityTemp26.put("654323","阿勒泰地区福海县");
      cityTemp26.put("654324","阿勒泰地区哈巴河县");
      cityTemp26.put("654325","阿勒泰地区青河县");
      cityTemp26.put("654326","阿勒泰地区吉木乃县");
      cityTemp26.put("654399","阿勒泰地区本级");
      // Several "6599xx" keys sit next to the province-wide "659900", so finding the province-wide
      // entry must match the exact key rather than a "6599" prefix.
      cityTemp26.put("659900","新疆维吾尔自治区区本级");
      cityTemp26.put("659901","新疆维吾尔自治区区本级新疆维吾尔自治区区本级（区直）");
      cityTemp26.put("659903","新疆维吾尔自治区区本级乌鲁木齐铁路局");
      cityTemp26.put("659904","新疆维吾尔自治区区本级新疆油田公司");
      cityTemp26.put("659905","新疆维吾尔自治区区本级塔里木油田公司");
      cityTemp26.put("659906","新疆维吾尔自治区区本级吐哈油田公司");
      // The first two characters of this key are not the "65" of the province key it is filed
      // under. A province can only be reached from this code through cityData, not by taking the
      // prefix of the code.
      cityTemp26.put("660000","新疆生产建设兵团");
      // This is the last registration. After it, cityData has the same thirty keys as
      // provinceData.
      cityData.put("650000",cityTemp26);
    }

    /**
     * Returns the live HashMap, not a copy. A put or remove by the caller changes this instance's
     * table for every later reader.
     */
    public Map<String, String> getProvinceData() {
        return provinceData;
    }

    /**
     * Replaces only the province map reference. cityData is not touched, so the two maps can end
     * up with different key sets after this call. A null argument is stored as given, and
     * getProvinceData then returns null.
     */
    public void setProvinceData(Map<String, String> provinceData) {
        this.provinceData = provinceData;
    }

    /**
     * Returns the live outer map. Its values are the same objects as the cityTempN fields, so
     * editing an inner map through this getter also changes the matching field and what toString
     * prints for it.
     */
    public Map<String, Map<String, String>> getCityData() {
        return cityData;
    }

    /**
     * Replaces only the outer map reference. The cityTempN fields keep pointing at the old inner
     * maps, so toString still prints them even when they are no longer reachable through cityData.
     */
    public void setCityData(Map<String, Map<String, String>> cityData) {
        this.cityData = cityData;
    }

    /**
     * Includes both cityData and every cityTempN field. With the default data, each inner map is
     * therefore printed twice: once inside cityData and once under its own field name.
     */
    @Override
    public String toString() {
        // The string is very long, because it covers every entry. Entry order follows HashMap
        // iteration, not the order in which the constructor inserted them.
        return "AreaDataCodeMap{" +
                "provinceData=" + provinceData +
                ", cityData=" + cityData +
                ", cityTemp1=" + cityTemp1 +
                ", cityTemp2=" + cityTemp2 +
                ", cityTemp3=" + cityTemp3 +
                ", cityTemp4=" + cityTemp4 +
                ", cityTemp5=" + cityTemp5 +
                ", cityTemp6=" + cityTemp6 +
                ", cityTemp7=" + cityTemp7 +
                ", cityTemp8=" + cityTemp8 +
                ", cityTemp9=" + cityTemp9 +
                ", cityTemp10=" + cityTemp10 +
                ", cityTemp11=" + cityTemp11 +
                ", cityTemp12=" + cityTemp12 +
                ", cityTemp13=" + cityTemp13 +
                ", cityTemp14=" + cityTemp14 +
                ", cityTemp15=" + cityTemp15 +
                ", cityTemp16=" + cityTemp16 +
                ", cityTemp17=" + cityTemp17 +
                ", cityTemp18=" + cityTemp18 +
                ", cityTemp19=" + cityTemp19 +
                ", cityTemp20=" + cityTemp20 +
                ", cityTemp21=" + cityTemp21 +
                ", cityTemp22=" + cityTemp22 +
                ", cityTemp23=" + cityTemp23 +
                ", cityTemp24=" + cityTemp24 +
                ", cityTemp25=" + cityTemp25 +
                ", cityTemp26=" + cityTemp26 +
                ", cityTemp27=" + cityTemp27 +
                ", cityTemp28=" + cityTemp28 +
                ", cityTemp29=" + cityTemp29 +
                ", cityTemp30=" + cityTemp30 +
                '}';
    }
}
