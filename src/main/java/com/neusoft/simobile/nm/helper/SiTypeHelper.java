/*
 * Lazily created singleton that holds the insurance-type labels. It keeps them both as an ordered
 * list for display and as a map from each label to its code string. getInstance fills both on
 * first use.
 */
package com.neusoft.simobile.nm.helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SiTypeHelper {
    static SiTypeHelper instance;

    List<String> list=new ArrayList<String>();
    HashMap<String,String> dic=new HashMap<String, String>();

    String KEY_ALL="全部";
    String KEY_YANGLAO="企业基本养老保险";
    String KEY_SHIYE="失业保险";
    String KEY_YILIAO="基本医疗保险";
    String KEY_GONGSHANG="工伤保险";
    String KEY_SHENGYU="生育保险";
    String KEY_JIGUANXIANG="机关事业养老保险";
    String KEY_ZHIYENIANJI="职业年金";

    /**
     * The string "null", not a null reference, is the code mapped to the all-types label.
     */
    String VALUE_ALL="null";
    String VALUE_YANGLAO="1";
    String VALUE_SHIYE="2";
    String VALUE_YILIAO="3";
    String VALUE_GONESHANGE="4";
    String VALUE_SHENGYU="5";
    String VALUE_JIGUANXIANG="120";
    String VALUE_ZHIYENIANJI="180";

    /**
     * The first call creates the instance and runs init once. Later calls return the same object,
     * so the list and map are shared by all callers.
     */
    public static SiTypeHelper getInstance(){
        if(instance==null){
            instance=new SiTypeHelper();
            instance.init();
        }
        return instance;
    }

    /**
     * Fixes display order with the all-types label first. getList and getDic return these live
     * collections, so a change made by any caller is seen by all.
     */
    private void init(){
        list.add(KEY_ALL);
        list.add(KEY_YANGLAO);
        list.add(KEY_SHIYE);
        list.add(KEY_YILIAO);
        list.add(KEY_GONGSHANG);
        list.add(KEY_SHENGYU);
        list.add(KEY_JIGUANXIANG);
        list.add(KEY_ZHIYENIANJI);


        dic.put(KEY_ALL, VALUE_ALL);
        dic.put(KEY_YANGLAO, VALUE_YANGLAO);
        dic.put(KEY_SHIYE, VALUE_SHIYE);
        dic.put(KEY_YILIAO, VALUE_YILIAO);
        dic.put(KEY_GONGSHANG, VALUE_GONESHANGE);
        dic.put(KEY_SHENGYU, VALUE_SHENGYU);
        dic.put(KEY_JIGUANXIANG, VALUE_JIGUANXIANG);
        dic.put(KEY_ZHIYENIANJI, VALUE_ZHIYENIANJI);
    }

    public List<String> getList() {
        return list;
    }

    public HashMap<String, String> getDic() {
        return dic;
    }
}
