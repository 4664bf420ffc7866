/*
 * Rows for one brand and table are read through HongWaiDao, and their index values are counted in
 * a HashMap. The counts are then sorted into a list. The result map holds that list under the
 * brand name, using the name the caller passed.
 */
package com.lorlatix.intelligentlight.utils;

import android.util.Log;

import com.lorlatix.intelligentlight.dao.HongWaiDao;
import com.lorlatix.intelligentlight.domain.HongWaiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 统计指定品牌各编码索引出现的次数，并按次数从多到少排序
 */
public class CollectionsUtils {

    public static HashMap<String, List<Map.Entry<Integer, Integer>>> getShengXueCollections(String name, String tableName) {
        // "Gree" is queried as "Green" and turned back below, so the caller's own name is the key.
        if (name.equals("Gree")) {
            name = "Green";
        }
        List<HongWaiInfo> tvList = HongWaiDao.getInsten().query(name, tableName);
        HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();
        for (int i = 0; i < tvList.size(); i++) {
            int indexInfo = tvList.get(i).getIndexInfo();

            if (map.containsKey(indexInfo)) {
                map.put(indexInfo, map.get(indexInfo) + 1);
            } else {
                map.put(indexInfo, 1);
            }
        }
        //排序
        List<Map.Entry<Integer, Integer>> list = new ArrayList<Map.Entry<Integer, Integer>>(map.entrySet());
        // Entries are sorted by count, highest first. Collections.sort is stable, so equal counts
        // keep the HashMap's iteration order, which is unspecified. For example, counts {5:3, 7:1}
        // become [(5,3), (7,1)].
        Collections.sort(list, new Comparator<Map.Entry<Integer, Integer>>() {
            @Override
            public int compare(Map.Entry<Integer, Integer> o1, Map.Entry<Integer, Integer> o2) {
                return o2.getValue().compareTo(o1.getValue());
            }
        });
        HashMap<String, List<Map.Entry<Integer, Integer>>> hashMap = new HashMap<>();
        // Each pass puts the same list under the same key, so the map ends with at most one entry.
        // If the query returns no rows, the loop never runs and the map is empty.
        for (Map.Entry<Integer, Integer> mapping : list) {
            Log.d("CollectionsUtils", mapping.getKey() + ":" + mapping.getValue());

            if (name.equals("Green")) {
                name = "Gree";
            }
            hashMap.put(name, list);
        }
        return hashMap;
    }
}
