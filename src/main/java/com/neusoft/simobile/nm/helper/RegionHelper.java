/*
 * Static helpers that turn area codes into names and handle the user's CityCodeEntity list. Names
 * come from the built-in totalmap, or, for getNmCityMap, from the local database. The list-based
 * helpers read the code of each entity from getCityCodeList(). The session-based helpers fetch the
 * list from NMSessionUser in the given Context. Every helper catches its own exceptions and prints
 * them, so callers get an empty, partial or null result instead of an exception.
 */
package com.neusoft.simobile.nm.helper;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.neusoft.simobile.nm.common.db.MyDatabase;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.nm.insu.data.CityCodeEntity;

import ivy.android.core.context.ContextHelper;
import ivy.basic.ViException;
import ivy.json.Json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/**
 * @描述 行政区划代码 帮助类
 */
public class RegionHelper {

    /**
     * Fixed table of 26 six-digit codes, filled in an instance initializer. It is public and
     * mutable, so a change made by any caller affects every lookup below.
     */
    public static Map<String, String> totalmap = new HashMap<String, String>() {
        {
            put("150000", "区本级养老");
            put("150100", "呼和浩特市");
            put("150200", "包头市");
            put("150300", "乌海市");
            put("150400", "赤峰市");
            put("150500", "通辽市");
            put("150600", "鄂尔多斯市");
            put("150700", "呼伦贝尔市");
            put("150781", "满洲里市");
            put("150800", "巴彦淖尔市");
            put("150900", "乌兰察布市");
            put("152200", "兴安盟");
            put("152500", "锡林郭勒盟");
            put("152501", "二连浩特市");
            put("152900", "阿拉善盟");
            put("159900", "区本级医疗");
            put("150199", "呼和浩特市本级");
            put("150102", "新城区");
            put("150103", "回民区");
            put("150104", "玉泉区");
            put("150105", "赛罕区");
            put("150121", "土默特左旗");
            put("150122", "托克托县");
            put("150123", "和林格尔县");
            put("150124", "清水河县");
            put("150125", "武川县");
        }
    };


    /**
     * 通过CityCode查找cityName
     */
    public static String findNameByCode(String csysCode) {
        // An unknown or null code gives null.
        String name = totalmap.get(csysCode);
        return name;
    }

    /**
     * @描述 根据List<CityCodeEntity> 转换成Map<csysCode，name>
     */
    public static Map<String, String> genCityMap(List<CityCodeEntity> cityCodeList) {
        // Each entity's code becomes a key, and its value is the name from totalmap, or null if
        // the code is missing there. Entities that share a code collapse into one entry. A null
        // list gives an empty map.
        Map<String, String> cityMap = new HashMap<String, String>();
        try {
            for (int i = 0; i < cityCodeList.size(); i++) {
                cityMap.put(cityCodeList.get(i).getCityCodeList(), totalmap.get(cityCodeList.get(i).getCityCodeList()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityMap;

    }

    /**
     * List<CityCode> as jsonStr
     */
    public static String encodeCityList(List<CityCodeEntity> cityList){
        // Returns null if encoding fails, so a caller can't tell that case apart from a list that
        // encodes to null.
        String ret = null;

        try {
            ret = Json.encode(cityList);
        } catch (ViException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Unlike genCityMap, this keeps input order and duplicates, and adds a null name for each code
     * that is missing from totalmap. A null list gives an empty list.
     */
    public static List<String> genCityNameArray(List<CityCodeEntity> cityCodeList) {
        List<String> cityNameArr = new ArrayList<String>();

        try {
            for (int i = 0; i < cityCodeList.size(); i++) {
                cityNameArr.add(totalmap.get(cityCodeList.get(i).getCityCodeList()));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return cityNameArr;
    }

    public static List<CityCodeEntity> decodeListJson(String json) {
        List<CityCodeEntity> ret = null;
        try {
            // The anonymous TypeReference keeps the generic element type, so elements are decoded
            // as CityCodeEntity objects. On failure the result stays null.
            ret = Json.decode(json, new TypeReference<List<CityCodeEntity>>() {
            });
        } catch (ViException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 根据保险险种 获取关联地行政区划
     */
    public static List<CityCodeEntity> getCityCodeByInsu(Context context, String insu) {

        List<CityCodeEntity> cityCodeList = null;
        try {
            List<CityCodeEntity> temp = ContextHelper.fetchUser(context, NMSessionUser.class).getCityCodeList();

            cityCodeList = new ArrayList<CityCodeEntity>();
            for (CityCodeEntity task : temp) {
                // An entity whose insu is null throws here, and the entities matched so far are
                // returned.
                if (task.getInsu().equals(insu)) {
                    cityCodeList.add(task);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cityCodeList == null) {
            cityCodeList = new ArrayList<CityCodeEntity>();
        }

        return cityCodeList;
    }

    /**
     * 获取关联地行政区划(去重复)
     */
    public static List<CityCodeEntity> getUniqueCityCode(Context context) {

        List<CityCodeEntity> cityCodeListNew = null;
        try {
            // Created before anything can throw, so the result is never null. At worst it is empty
            // or partial.
            cityCodeListNew = new ArrayList<CityCodeEntity>();
            List<CityCodeEntity> cityCodeList = ContextHelper.fetchUser(context, NMSessionUser.class).getCityCodeList();
            // Keeps the first entity seen for each code, in input order. Example: codes 150100,
            // 150200, 150100 give the first two entities. Each check scans the kept list, so the
            // cost grows with the square of the input size.
            for (CityCodeEntity temp : cityCodeList) {
                boolean isDifCitycode = true;
                if (!cityCodeListNew.isEmpty()) {
                    for (CityCodeEntity temp2 : cityCodeListNew) {
                        if (temp.getCityCodeList().equals(temp2.getCityCodeList())) {
                            isDifCitycode = false;
                            break;
                        }
                    }
                    if (isDifCitycode) {
                        cityCodeListNew.add(temp);
                    }
                } else {
                    cityCodeListNew.add(temp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityCodeListNew;
    }

   /**
    * 从本地数据库读取地市代码与名称
    */
    public static Map<String, String> getNmCityMap(Activity activity) {
    	Map<String, String> citysMap = new HashMap<String, String>();
    	Cursor cCity = null;
    	MyDatabase myDB = null;
    	try {
    		myDB = new MyDatabase(activity);
    		cCity = myDB.getNMCitys();
    		// The row count bounds the loop. Each pass reads the current row and then advances, so
    		// the code expects getNMCitys to return a cursor already on its first row. Column 0 is
    		// the key and column 1 the name. When a code repeats, the later row wins.
    		int cityCount = cCity.getCount();
    		for (int i=0;i<cityCount;i++){
    			citysMap.put(cCity.getString(0), cCity.getString(1));
    			cCity.moveToNext();
    		}
		} catch (Exception e) {
			// Returns whatever rows were read before the failure. The finally block still closes
			// the cursor and the database.
			return citysMap;
		}finally{
			if (cCity != null) {
				cCity.close();
			}
			if (myDB != null) {
				myDB.close();
			}
		}
        return citysMap;
    }
}
